/*
 * Fields are created per test, so each test gets a fresh activity and view. One test checks
 * layout, labels, image loading, backgrounds and click positions; the other checks that locked
 * data shuts out setNewData until it is unlocked.
 */
package com.elrevel.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.dataoke.shoppingguide.app363258.R;
import com.lordatix.lib_base.entity.PersonalTkConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HotProxyAreaView in an Activity: cells, clicks and the data lock. */
@RunWith(RobolectricTestRunner.class)
public class HotProxyAreaViewTest {
    final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    final HotProxyAreaView view = new HotProxyAreaView(activity);
    /**
     * Three beans for edge cases: a has a URL and label text, b a null URL, a colour and empty
     * text, c an empty URL, a colour and null text.
     */
    final PersonalTkConfigBean a = new PersonalTkConfigBean("file:///none/a.png", 0, "Text", "NameA");
    final PersonalTkConfigBean b = new PersonalTkConfigBean(null, android.R.color.holo_red_dark, "", "NameB");
    final PersonalTkConfigBean c = new PersonalTkConfigBean("", android.R.color.holo_blue_dark, null, "NameC");

    /**
     * Idles the main looper before reading a child, so layout and any posted adapter work have
     * run.
     */
    View cell(int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return view.getChildAt(i);
    }

    @Test
    public void cellsShareOneRowAndClick() {
        activity.setContentView(view);
        view.setNewData(Arrays.asList(a, b, c));
        assertEquals(3, view.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // Every cell shares cell 0's top and lies right of the one before, so all three items
            // fit in one row instead of wrapping.
            assertEquals(cell(0).getTop(), cell(i).getTop());
            assertTrue(i == 0 || cell(i).getLeft() > cell(i - 1).getLeft());
        }
        // Empty or null text falls back to the name, so b and c show their names while a shows its
        // text.
        String[] labels = {"Text", "NameB", "NameC"};
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], ((TextView) cell(i).findViewById(R.id.tv_label)).getText().toString());
        }
        View img = cell(0).findViewById(R.id.imageView);
        // Glide keeps its Request as the view tag, so this shows a load was started for a's URL
        // even though the path doesn't exist.
        assertTrue(img.getTag() instanceof Request);
        assertNull(img.getBackground());
        img = cell(2).findViewById(R.id.imageView);
        // c has an empty URL and a colour, and the colour ends up as a ColorDrawable background.
        assertEquals(activity.getColor(android.R.color.holo_blue_dark), ((ColorDrawable) img.getBackground()).getColor());

        // A one-element array lets the lambda record the clicked position.
        int[] clicked = {-1};
        view.setOnItemClickListener((adapter, v, position) -> clicked[0] = position);
        cell(1).performClick();
        assertEquals(1, clicked[0]);
        assertSame(b, view.getItemAt(1));
    }

    @Test
    public void lockedDataIgnoresSetNewData() {
        List<PersonalTkConfigBean> two = Arrays.asList(c, b);
        // While locked with two items, the later setNewData is ignored and the span count follows
        // the locked list size of 2.
        view.setNewDataLocked(two, true);
        view.setNewData(Arrays.asList(a, b, c));
        assertEquals(2, view.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) view.getLayoutManager()).getSpanCount());
        assertSame(c, view.getItemAt(0));
        // Unlocking with the same list lets the next setNewData replace it; an empty list then
        // leaves zero items.
        view.setNewDataLocked(two, false);
        view.setNewData(Arrays.asList(a, b, c));
        assertEquals(3, view.getAdapter().getItemCount());
        assertSame(a, view.getItemAt(0));
        view.setNewData(Collections.emptyList());
        assertEquals(0, view.getAdapter().getItemCount());
    }
}
