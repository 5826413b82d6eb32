/*
 * One shared check drives all three tests. It builds JSON for five solid-colour banner images,
 * passes it through the view's setData, waits until the expected slots are laid out and painted,
 * then verifies colours, click tracking, jump intents and the background pass-through. Style2
 * shows every item in a two-column RecyclerView grid; Style3 and Style4 fill fixed image slots
 * with the first three or four items.
 */
package com.elrevel.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app363258.R;
import com.elrevel.shoppingguide.example.ExampleSupport;
import com.elrevel.shoppingguide.page.index.home.obj.HomePickData;
import com.elrevel.shoppingguide.util.track.event.model.EventTrackUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three jigsaw views in an Activity, one test each through the same checks. */
@RunWith(RobolectricTestRunner.class)
public class JigsawPuzzleViewsTest {
    /**
     * A slot's centre pixel is compared against these to tell which item it shows, so the colours
     * must stay distinct.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN};
    final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void style2ShowsAllItemsInGridAndJumps() throws Exception {
        JigsawPuzzleStyle2View view = new JigsawPuzzleStyle2View(activity);
        // Style2 gets 2 as its second setData argument and the others get 0; its slots are the
        // RecyclerView children in child order.
        List<View> cells = check(view, d -> view.setData(d, 2), 5, false, v -> {
            List<View> l = new ArrayList<>();
            RecyclerView rv = v.findViewById(R.id.recycerview);
            for (int i = 0; i < rv.getChildCount(); i++) {
                l.add(rv.getChildAt(i));
            }
            return l;
        });
        // two columns: 0 and 1 side by side, 2 below 0
        assertEquals(cells.get(0).getTop(), cells.get(1).getTop());
        assertTrue(cells.get(1).getLeft() > cells.get(0).getLeft());
        assertTrue(cells.get(2).getTop() > cells.get(0).getTop());
    }

    @Test
    public void style3ShowsFirstThreeAndJumps() throws Exception {
        JigsawPuzzleStyle3View view = new JigsawPuzzleStyle3View(activity);
        check(view, d -> view.setData(d, 0), 3, true, v -> slots(v, R.id.img1, R.id.img2, R.id.img3));
    }

    @Test
    public void style4ShowsFirstFourAndJumps() throws Exception {
        JigsawPuzzleStyle4View view = new JigsawPuzzleStyle4View(activity);
        check(view, d -> view.setData(d, 0), 4, true, v -> slots(v, R.id.img1, R.id.img2, R.id.img3, R.id.img4));
    }

    /**
     * Looks up fixed slot views by id in the order given, which is the order their items are
     * expected in.
     */
    static List<View> slots(View v, int... ids) {
        List<View> l = new ArrayList<>();
        for (int id : ids) {
            l.add(v.findViewById(id));
        }
        return l;
    }

    /**
     * Five banner items (the first jumps to goods 1): the first `shown` appear, clicks track and
     * jump; when `keeps`, JSON that doesn't parse then leaves them (Style2 builds a new adapter
     * from the new JSON, so it is not checked there).
     */
    List<View> check(FrameLayout view, Consumer<HomePickData> setData, int shown, boolean keeps, Function<View, List<View>> slots) throws Exception {
        activity.setContentView(view);
        // Item 0 gets jump_type 1 and value v0, the rest jump_type 2 with v1 to v4; each image URL
        // comes from ExampleSupport.solidPng with its own colour.
        StringBuilder json = new StringBuilder("{\"bannerItemList\":[");
        for (int i = 0; i < COLORS.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"bannerImgUrl\":\"").append(ExampleSupport.solidPng("c" + i, COLORS[i], 40, 20))
                    .append("\",\"jumpBean\":{\"jump_type\":").append(i == 0 ? 1 : 2).append(",\"jump_value\":\"v").append(i).append("\"}}");
        }
        setData.accept(new HomePickData("t", json + "]}"));
        // Images load asynchronously, so this idles until exactly shown slots exist and each has a
        // height and a non-zero centre pixel, with 10000 as the limit.
        assertTrue(ExampleSupport.idleUntil(() -> {
            List<View> l = slots.apply(view);
            return l.size() == shown && l.stream().allMatch(s -> s.getHeight() > 0 && color(s) != 0);
        }, 10000));
        if (keeps) {
            // Truncated JSON: Style3 and Style4 must keep their previous items, which the colour
            // loop below confirms.
            setData.accept(new HomePickData("t", "{\"bannerItemList\":"));
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<View> cells = slots.apply(view);
        assertEquals(shown, cells.size());
        // Slot i must show item i's colour, so items are placed in list order and only the first
        // shown are used.
        for (int i = 0; i < shown; i++) {
            assertEquals(COLORS[i], color(cells.get(i)));
        }

        cells.get(0).performClick();
        // Each click must add exactly one tracking log line under EventTrackUtil.TAG.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(EventTrackUtil.TAG);
        assertEquals(1, logs.size());
        // Item 0 has jump_type 1, so it is tracked as a goods target with gid set to its jump
        // value.
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("name=首页轮播banner1 path=首页/首页顶部分类1 target=goods properties={gid=v0}"));
        // The jump becomes an ACTION_VIEW intent whose data is the jump value, carrying jump_type
        // and a click_url joined from the tracking path and name.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("v0", intent.getDataString());
        assertEquals(1, intent.getIntExtra("jump_type", 0));
        assertEquals("首页/首页顶部分类1/首页轮播banner1", intent.getStringExtra("click_url"));

        cells.get(1).performClick();
        String msg = ShadowLog.getLogsForTag(EventTrackUtil.TAG).get(1).msg;
        // Item 1 has jump_type 2, so it is tracked as a normal target with its raw jump_type and
        // jump_value.
        assertTrue(msg, msg.contains("banner2") && msg.contains("target=normal") && msg.contains("jump_type=2") && msg.contains("jump_value=v1"));
        assertEquals("v1", shadowOf(activity).getNextStartedActivity().getDataString());

        // A background set on the outer view must land on the inner root child as a ColorDrawable.
        view.setBackgroundColor(Color.MAGENTA);
        assertEquals(Color.MAGENTA, ((ColorDrawable) view.findViewById(com.umeng.R.id.root).getBackground()).getColor());
        return cells;
    }

    /**
     * Draws the view into an ARGB bitmap of at least 1x1 and samples the centre; an unpainted view
     * gives 0, which the wait loop treats as not yet loaded.
     */
    static int color(View v) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
