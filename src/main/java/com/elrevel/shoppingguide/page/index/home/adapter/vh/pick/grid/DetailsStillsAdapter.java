/*
 * RecyclerView adapter that parses a HomePickData module's JSON into MTopBannerData banner items
 * and shows each item as one SuperDraweeView cell loaded through ImageLoader. setData replaces the
 * list and refreshes the whole grid. A click reads the holder's current adapter position and hands
 * that item and index to the listener, if one is set. Until a list is parsed, the grid has no
 * cells.
 */
package com.elrevel.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app363258.R;
import com.elrevel.shoppingguide.page.index.home.obj.HomePickData;
import com.elrevel.shoppingguide.page.index.home.obj.MTopBannerData;
import com.google.gson.Gson;
import com.lordatix.lib_view.imageview.ImageLoader;
import com.lordatix.lib_view.imageview.SuperDraweeView;

import java.util.List;

/**
 * Grid of a module's banner images; a click on one goes to the OnBannerClickListener.
 */
public class DetailsStillsAdapter extends RecyclerView.Adapter<DetailsStillsAdapter.Holder> {
    private Context context;
    private List<MTopBannerData.BannerItem> items;
    private OnBannerClickListener onBannerClickListener;

    public DetailsStillsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Reads the banner items from the module JSON; JSON that doesn't parse gives none. The cells
     * take the column width and a fixed height, so spanCount is not needed here.
     */
    public void setData(HomePickData pickData, int spanCount) {
        // If parsing throws (including a null result from fromJson), items keeps whatever value it
        // had before; JSON without bannerItemList sets it to null.
        try {
            items = new Gson().fromJson(pickData.getModuleDataJsonStr(), MTopBannerData.class).getBannerItemList();
        } catch (Exception e) {
        }
        // Notifies after every call, whether or not the parse succeeded.
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root view must be a SuperDraweeView, or the cast throws.
        return new Holder((SuperDraweeView) LayoutInflater.from(context).inflate(R.layout.layout_details_stills_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ImageLoader.getInstance(context).loadImage(items.get(position).getBannerImgUrl(), holder.image, 0.0F);
        // The position is read at click time rather than taken from the bound position, so inserts
        // or moves after binding still map the click to the item now shown.
        holder.image.setOnClickListener(view -> {
            int index = holder.getAdapterPosition();
            if (onBannerClickListener != null) {
                onBannerClickListener.onBannerClick(items.get(index), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before any parse or from JSON without bannerItemList, shows no cells.
        return items == null ? 0 : items.size();
    }

    public interface OnBannerClickListener {
        void onBannerClick(MTopBannerData.BannerItem bannerItem, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        SuperDraweeView image;

        Holder(SuperDraweeView image) {
            super(image);
            this.image = image;
        }
    }
}
