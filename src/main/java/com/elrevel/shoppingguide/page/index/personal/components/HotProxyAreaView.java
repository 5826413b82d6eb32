/*
 * Shows a list of config beans as one row of icon-and-label cells in a RecyclerView with scrolling
 * and nested scrolling turned off, so the parent page does the scrolling. Callers push data
 * through setNewData or setNewDataLocked. Both hand the list to the inner adapter and then set the
 * grid's span count to the list size, while the lock flag decides whether later setNewData calls
 * are ignored. Click listeners and item lookups go straight to the adapter, which binds each cell
 * from a remote image or a drawable fallback.
 */
package com.elrevel.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app363258.R;
import com.lordatix.lib_base.entity.PersonalTkConfigBean;
import com.lordatix.lib_base.util.StringUtil;
import com.lordatix.lib_view.rv.ScrollerGridLayoutManager;
import com.lordatix.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Non-scrolling grid of config cells. The span count is kept equal to the item count (at least
 * one), so all cells share one row; for example, 4 items give 4 columns.
 */
public class HotProxyAreaView extends RecyclerView {
    private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);
    private ScrollerGridLayoutManager gridLayoutManager;
    // 为 true 时 setNewData 不再更新数据
    private boolean dataLocked = false;

    public HotProxyAreaView(Context context) {
        this(context, null);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.shape_personal_list_bac);
        addItemDecoration(new SpacesItemDecoration(5, false));
        // The span count of 3 only holds until data arrives, because each data setter replaces it
        // with the item count.
        gridLayoutManager = new ScrollerGridLayoutManager(getContext(), 3, OrientationHelper.VERTICAL, false);
        gridLayoutManager.setScrollEnabled(false);
        setNestedScrollingEnabled(false);
        setLayoutManager(gridLayoutManager);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        adapter.setOnItemClickListener(onItemClickListener);
    }

    public PersonalTkConfigBean getItemAt(int position) {
        return adapter.getItem(position);
    }

    /**
     * Does nothing while dataLocked is true, so a locked list survives later refreshes; for
     * example, setNewDataLocked(a, true) followed by setNewData(b) still shows a.
     */
    public void setNewData(List<PersonalTkConfigBean> newData) {
        if (!dataLocked) {
            adapter.setNewData(newData);
            setSpanCount(newData.size());
        }
    }

    /**
     * Applies the data whatever the current lock is, then stores the new lock; passing false lets
     * setNewData work again.
     */
    public void setNewDataLocked(List<PersonalTkConfigBean> newData, boolean lock) {
        dataLocked = lock;
        adapter.setNewData(newData);
        setSpanCount(newData.size());
    }

    public void setSpanCount(int spanCount) {
        // Clamped to 1 because a grid needs at least one span; an empty list gives one column, not
        // zero.
        gridLayoutManager.setSpanCount(Math.max(1, spanCount));
    }

    public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {
        public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data) {
            super(R.layout.layout_cell_mine_proxy_area, data);
        }

        /**
         * Cells are recycled, so each branch undoes the other's leftovers: a URL clears any
         * drawable background before Glide loads, and the drawable path cancels any pending Glide
         * load so it cannot paint over the resource.
         */
        protected void bindCell(BaseViewHolder holder, PersonalTkConfigBean item) {
            AppCompatImageView imageView = holder.getView(R.id.imageView);
            if (!StringUtil.isEmpty(item.getImg())) {
                imageView.setBackground(null);
                Glide.with(imageView.getContext()).load(item.getImg()).into(imageView);
            } else {
                Glide.clear(imageView);
                imageView.setBackgroundResource(item.getImgResourceId());
            }
            // The label prefers text and falls back to name when text is empty.
            if (StringUtil.isEmpty(item.getText())) {
                holder.setText(R.id.tv_label, item.getName());
            } else {
                holder.setText(R.id.tv_label, item.getText());
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalTkConfigBean item) {
            bindCell(helper, item);
        }
    }
}
