/*
 * A base listener that forwards a view click or a list item click to an overridable, empty hook.
 * It does so only when more than CLICK_INTERVAL_MS has passed since the last forwarded click. Both
 * entry points share lastClickTime, so a view click right after an item click is dropped too. For
 * example, after a click forwarded at 5000 ms, clicks at 5800 and 6000 are dropped and one at 6001
 * is forwarded.
 */
package com.lordatix.lib_base.utinity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/**
 * 防止重复点击
 */
public abstract class ThrottledClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {

    public static final int CLICK_INTERVAL_MS = 1000;
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
            onItemClickThrottled(view, position);
        }
    }

    public void onItemClickThrottled(View view, int position) {

    }


    public void onClickThrottled(View v) {

    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
            onClickThrottled(v);
        }
    }
}
