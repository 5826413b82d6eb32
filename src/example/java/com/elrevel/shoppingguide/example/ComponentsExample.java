/*
 * Robolectric test that stacks a HotProxyAreaView and three jigsaw views in one vertical
 * LinearLayout of a plain AppCompatActivity, feeding each view solid-colour PNG files that
 * ExampleSupport writes. It runs the main looper until 15 image views hold a drawable, lets the
 * pending fade finish, and saves the layout as a PNG. It then prints a fixed set of calls into the
 * utility library so their output can be read beside the picture. Each sample file is named after
 * its module name plus its index, so the names hot, grid, three and four keep the files from
 * overwriting one another.
 */
package com.elrevel.shoppingguide.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elrevel.shoppingguide.page.index.home.obj.HomePickData;
import com.elrevel.shoppingguide.page.index.personal.components.HotProxyAreaView;
import com.elrevel.shoppingguide.page.index.personal.components.JigsawPuzzleStyle2View;
import com.elrevel.shoppingguide.page.index.personal.components.JigsawPuzzleStyle3View;
import com.elrevel.shoppingguide.page.index.personal.components.JigsawPuzzleStyle4View;
import com.elrevel.shoppingguide.page.point.faq.PointHelpTexts;
import com.lordatix.lib_base.entity.PersonalTkConfigBean;
import com.lordatix.lib_base.utinity.DateDiffUtils;
import com.lordatix.lib_base.utinity.ImageUrlUtils;
import com.lordatix.lib_base.utinity.NumberUtils;
import com.lordatix.lib_base.utinity.PriceCouponUtils;
import com.lordatix.lib_base.utinity.UrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.PrintStream;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The components example: HotProxyAreaView and the three jigsaw views with sample data in one
 * Activity, drawn to target/components.png, then a few results of the utility library.
 * Run: mvn -B test -Dtest=ComponentsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ComponentsExample {
    /**
     * ARGB colours indexed by image position; module() reads COLORS[i] for each of its count
     * images, so a module of more than six images would throw ArrayIndexOutOfBoundsException.
     */
    static final int[] COLORS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA, 0xFFFB8C00};

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The root is vertical, so the four views stack top to bottom in the order added; this
        // same layout is later counted by loaded() and drawn by the screenshot.
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(content);

        HotProxyAreaView hot = new HotProxyAreaView(activity);
        // The first two cells carry file URLs with text "Orders" and empty text; the third has no
        // URL and no text, only a framework colour resource id.
        hot.setNewData(Arrays.asList(
                new PersonalTkConfigBean(ExampleSupport.solidPng("hot0", COLORS[0], 80, 80), 0, "Orders", "name"),
                new PersonalTkConfigBean(ExampleSupport.solidPng("hot1", COLORS[1], 80, 80), 0, "", "Team"),
                new PersonalTkConfigBean(null, android.R.color.holo_green_dark, null, "Invite")));
        content.addView(hot);
        JigsawPuzzleStyle2View style2 = new JigsawPuzzleStyle2View(activity);
        // Each module(...) call writes count PNGs of the given pixel size, named after the module
        // plus its index, before the view gets its data.
        style2.setData(module("grid", 6, 120, 60), 3);
        JigsawPuzzleStyle3View style3 = new JigsawPuzzleStyle3View(activity);
        style3.setData(module("three", 3, 200, 120), 0);
        JigsawPuzzleStyle4View style4 = new JigsawPuzzleStyle4View(activity);
        style4.setData(module("four", 4, 200, 100), 0);
        // The three jigsaw views get the same grey background, so their bounds show in the
        // screenshot around the images.
        for (View v : new View[]{style2, style3, style4}) {
            v.setBackgroundColor(0xFFDDDDDD);
            content.addView(v);
        }
        // 2 + 6 + 3 + 4 images from files
        assertTrue(ExampleSupport.idleUntil(() -> loaded(content) == 15, 20000));
        // HotProxyAreaView's Glide fades in: start the fade with one draw, then let it end
        content.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Autoflush plus explicit UTF-8, so the Chinese input to encodeUrl and the help text print
        // the same whatever the JVM's default charset.
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        // screenshot() sizes its bitmap from content's current width and height, so it has to run
        // after layout and image loading; a zero size would make Bitmap.createBitmap throw.
        out.println("screen: " + ExampleSupport.screenshot(content, "components"));
        out.println("NumberUtils.formatCountChinese(12345) = " + NumberUtils.formatCountChinese(12345));
        out.println("NumberUtils.formatLongCount(11000) = " + NumberUtils.formatLongCount(11000));
        out.println("NumberUtils.centsToYuanFormatted(1999) = " + NumberUtils.centsToYuanFormatted(1999));
        out.println("PriceCouponUtils.resolveStatusInRange(1, 150, 100, 200) = " + PriceCouponUtils.resolveStatusInRange(1, 150, 100, 200));
        out.println("PriceCouponUtils.classifyInRange(250, 100, 200) = " + PriceCouponUtils.classifyInRange(250, 100, 200));
        out.println("DateDiffUtils.daysBetween(2024-01-01, 2024-03-01) = " + DateDiffUtils.daysBetween("2024-01-01", "2024-03-01"));
        out.println("DateDiffUtils.timeDiffParts(2024-01-01 08:00:00, 2024-01-02 10:30:15) = "
                + Arrays.toString(DateDiffUtils.timeDiffParts("2024-01-01 08:00:00", "2024-01-02 10:30:15")));
        out.println("ImageUrlUtils.appendSuffixIfNeeded(//img.example.com/a.jpg) = "
                + ImageUrlUtils.appendSuffixIfNeeded("//img.example.com/a.jpg", ImageUrlUtils.THUMB_310_SUFFIX));
        out.println("UrlUtils.encodeUrl(首页/banner 1) = " + UrlUtils.encodeUrl("首页/banner 1"));
        // shareRewardTip is used as a format string that takes one argument; 50 fills it here.
        out.println("PointHelpTexts.shareRewardTip with 50:\n" + String.format(PointHelpTexts.shareRewardTip, 50));
    }

    /** A banner module of count solid-colour images, each jumping to goods i. */
    static HomePickData module(String name, int count, int width, int height) throws Exception {
        // Builds {"bannerItemList":[...]} by hand with the keys MTopBannerData reads. For example,
        // count 2 gives two items, a comma before the second, and jump_type 1 with jump_value "0"
        // and "1".
        StringBuilder json = new StringBuilder("{\"bannerItemList\":[");
        for (int i = 0; i < count; i++) {
            json.append(i > 0 ? "," : "").append("{\"bannerImgUrl\":\"").append(ExampleSupport.solidPng(name + i, COLORS[i], width, height))
                    .append("\",\"jumpBean\":{\"jump_type\":1,\"jump_value\":\"").append(i).append("\"}}");
        }
        // The module name also serves as the module title.
        return new HomePickData(name, json + "]}");
    }

    /** How many image views under v show an image. */
    static int loaded(View v) {
        // Counts recursively: an ImageView counts 1 only once its drawable is set, any other leaf
        // counts 0, and a ViewGroup sums its children.
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null ? 1 : 0;
        }
        int n = 0;
        // The instanceof test sits in the loop condition, so a plain View ends the loop at once
        // and the method returns 0.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            n += loaded(((ViewGroup) v).getChildAt(i));
        }
        return n;
    }
}
