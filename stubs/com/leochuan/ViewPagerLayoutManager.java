package com.leochuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the leochuan layout manager library (no registry serves it): a horizontal
 * layout of pages that tells its listener which page is selected once scrolling stops.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private OnPageChangeListener listener;
    private int selected;

    public ViewPagerLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    // j and d set options of the real library's own layout that this stand-in doesn't model
    public void j(boolean enable) {
    }

    public void d(boolean enable) {
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (listener == null) {
            return;
        }
        listener.onPageScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int page = centredPage();
            if (page != RecyclerView.NO_POSITION && page != selected) {
                selected = page;
                listener.onPageSelected(page);
            }
        }
    }

    private int centredPage() {
        int page = RecyclerView.NO_POSITION;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child) - getWidth()) / 2);
            if (distance < best) {
                best = distance;
                page = getPosition(child);
            }
        }
        return page;
    }
}
