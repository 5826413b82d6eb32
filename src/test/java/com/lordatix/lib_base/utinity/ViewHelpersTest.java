/*
 * Drives four view helpers the way the framework would call them. DecimalInputFilter gets its
 * filter callback with existing text and a caret, and ThrottledClickListener gets onClick and
 * onItemClick. CenteredImageSpan draws into a bitmap whose pixels are then read.
 * SharedElementUtils' exit callback, fetched from the activity, remaps shared elements from
 * positions saved in preferences.
 */
package com.lordatix.lib_base.utinity;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.*;
import android.text.SpannedString;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

import static com.lordatix.lib_base.utinity.SharedElementUtils.*;
import static org.junit.Assert.*;

/** DecimalInputFilter, ThrottledClickListener, CenteredImageSpan and SharedElementUtils. */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
    private final Context c = RuntimeEnvironment.getApplication();

    /**
     * Simulates typing: the typed text is inserted at caret position at into text. The filter
     * gives back the typed text to accept the keystroke and an empty string to reject it.
     */
    private static String type(String typed, String text, int at) {
        return new DecimalInputFilter().filter(typed, 0, typed.length(), new SpannedString(text), at, at).toString();
    }

    @Test
    public void decimalFilter() {
        assertEquals("3", type("3", "12", 2));
        assertEquals(".", type(".", "12", 2));
        // Inserting 2 at the front makes 21.5, which still has only one decimal, so it is
        // accepted.
        assertEquals("2", type("2", "1.5", 0));
        assertEquals("", type(".", "", 0)); // no leading point
        assertEquals("", type("5", "0", 1)); // no digit after a lone 0
        assertEquals("", type(".", "1.5", 3)); // one point only
        assertEquals("", type("a", "1.5", 3));
        assertEquals("5", type("5", "1.", 2));
        assertEquals("", type("5", "1.55", 4)); // two decimals at most
        // Pasting 0.5 after 1.2 would make 1.20.5, which has a second point.
        assertEquals("", type("0.5", "1.2", 3));
        assertEquals("", type("a", "12", 2));
        assertEquals("", type("9", "2147483647", 10)); // past Integer.MAX_VALUE
    }

    @Test
    public void throttledClicks() throws Exception {
        int[] clicks = new int[2];
        ThrottledClickListener listener = new ThrottledClickListener() {
            public void onClickThrottled(View v) {
                clicks[0]++;
            }

            public void onItemClickThrottled(View v, int position) {
                clicks[1]++;
            }
        };
        // The first click passes and starts the interval. The second click and the item click fall
        // inside that interval and are dropped, so the counts are one and zero.
        listener.onClick(null);
        listener.onClick(null);
        listener.onItemClick(null, null, 0, 0); // one interval for both paths
        assertArrayEquals(new int[]{1, 0}, clicks);
        // Sleeping past CLICK_INTERVAL_MS, with 100 ms to spare, lets the next item click through.
        Thread.sleep(ThrottledClickListener.CLICK_INTERVAL_MS + 100);
        listener.onItemClick(null, null, 0, 0);
        assertArrayEquals(new int[]{1, 1}, clicks);
    }

    @Test
    public void imageSpanDrawsCentred() {
        Drawable red = new ColorDrawable(Color.RED);
        // The drawable is 10 by 10 pixels. The span draws it into a 40 by 100 bitmap with x 5,
        // line top 0, baseline 60 and bottom 100.
        red.setBounds(0, 0, 10, 10);
        Bitmap bitmap = Bitmap.createBitmap(40, 100, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setTextSize(30);
        new CenteredImageSpan(c, 0) {
            public Drawable getDrawable() {
                return red;
            }
        }.draw(new Canvas(bitmap), "x", 0, 1, 5, 0, 60, 100, paint);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The ascent is negative, so 60 plus the ascent and 60 plus the descent are the glyph's
        // top and bottom. Their midpoint minus 5 is where the image's top row should land.
        int top = (60 + fm.ascent + 60 + fm.descent) / 2 - 5; // mid-line less half the height
        // x 5 is the image's left column, and the image spans 5 to 15. At x 10 the rows just above
        // and just below the 10-pixel band must stay transparent, which reads as 0.
        assertEquals(Color.RED, bitmap.getPixel(5, top));
        assertEquals(0, bitmap.getPixel(10, top - 1));
        assertEquals(0, bitmap.getPixel(10, top + 10));
    }

    @Test
    public void sharedElementRemappedFromSavedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        applyExitTransitionCallback(activity);
        // Activity keeps its exit SharedElementCallback in this field, so the test reads back what
        // applyExitTransitionCallback set and calls it directly.
        SharedElementCallback callback = ReflectionHelpers.getField(activity, "mExitTransitionListener");
        LinearLayout list = new LinearLayout(c);
        View first = new View(c);
        list.addView(first);
        list.addView(new View(c));
        bindChildViewProvider(first, false);
        List<String> names = new ArrayList<>(Arrays.asList("old"));
        Map<String, View> views = new HashMap<>();
        views.put("old", first);
        callback.onMapSharedElements(names, views); // no saved positions: kept
        assertEquals(Arrays.asList("old"), names);

        // The position and name go into the preferences file the callback reads. commit writes
        // synchronously, so the next call already sees them.
        c.getSharedPreferences(PREFS_NAME, 0).edit().putInt(KEY_CURRENT_POSITION, 5)
                .putString(KEY_SHARED_ELEMENTS_NAME, "img").commit();
        callback.onMapSharedElements(names, views); // no view there: kept
        assertSame(first, views.get("old"));

        // Position 1 is the second child of list, a sibling of the bound view first. So the name
        // becomes img and the map holds only that child, whereas position 5 had no child and
        // changed nothing.
        c.getSharedPreferences(PREFS_NAME, 0).edit().putInt(KEY_CURRENT_POSITION, 1).commit();
        callback.onMapSharedElements(names, views);
        assertEquals(Arrays.asList("img"), names);
        assertEquals(Collections.singletonMap("img", list.getChildAt(1)), views);
    }
}
