package com.leochuan;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the leochuan layout manager library (no registry serves it): the pages with
 * itemSpace pixels between them.
 */
public class ScaleLayoutManager extends ViewPagerLayoutManager {

    private final RecyclerView.ItemDecoration spacing;

    /**
     * Pages are only spaced here, never scaled by their distance from the centre as in the
     * library's ScaleLayoutManager.
     */
    public ScaleLayoutManager(Context context, final int itemSpace) {
        super(context);
        spacing = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(itemSpace / 2, 0, itemSpace - itemSpace / 2, 0);
            }
        };
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(spacing);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeItemDecoration(spacing);
    }
}
