/*
 * BaseQuickAdapter for the invite poster list: each item is a poster URL, and convert() loads it
 * with Glide into the item layout's iv_poster view.
 */
package com.elrevel.shoppingguide.page.personal.invite.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app363258.R;

import java.util.List;

/**
 * 邀请海报轮播的适配器：每项一张海报
 */
public class InviteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public InviteAdapter(List<String> data){
        super(R.layout.item_invite_poster, data);
    }

    // the items show only the poster, so nothing of the invite info is kept
    public void setInviteInfo(String downloadUrl, String inviteCode){
    }

    @Override
    protected void convert(BaseViewHolder helper, String item){
        // Glide ties the request to the item view's context; the cast requires iv_poster to be an
        // ImageView.
        Glide.with(helper.itemView.getContext()).load(item).into((ImageView) helper.getView(R.id.iv_poster));
    }
}
