/*
 * Copies the invite screen's views into the fields of an InviteActivity and wires its click
 * handlers, then clears those fields again. bind looks up each view by id through the Finder,
 * casts it to the field's type and stores it. It attaches debounced listeners that call share for
 * the share view and copyCode for both copy views. unbind nulls the same ten fields bind set, so
 * bind must run before the activity touches them.
 */
package com.elrevel.shoppingguide.page.personal.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app363258.R;

/**
 * Generic over T so that any InviteActivity subclass is bound the same way. The binder itself
 * keeps no state between calls.
 */
public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source){
        target.recycerview = finder.castView(finder.findRequiredView(source, R.id.recycerview, "field 'recycerview'"), R.id.recycerview,
                "field 'recycerview'");
        target.topBar = finder.castView(finder.findRequiredView(source, R.id.top_bar, "field 'topBar'"), R.id.top_bar, "field 'topBar'");
        target.tv_invite_code = finder.castView(finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'"),
                R.id.tv_invite_code, "field 'tv_invite_code'");
        target.load_status_view = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"),
                R.id.load_status_view, "field 'load_status_view'");
        target.tv_code = finder.castView(finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'"), R.id.tv_code, "field 'tv_code'");
        target.qr_img = finder.castView(finder.findRequiredView(source, R.id.qr_img, "field 'qr_img'"), R.id.qr_img, "field 'qr_img'");
        target.image = finder.castView(finder.findRequiredView(source, com.umeng.umcrash.R.id.image, "field 'image'"),
                com.umeng.umcrash.R.id.image, "field 'image'");
        target.layout_invite = finder.castView(finder.findRequiredView(source, R.id.card_invite, "field 'layout_invite'"), R.id.card_invite,
                "field 'layout_invite'");
        target.layout_action = finder.castView(finder.findRequiredView(source, R.id.layout_action, "field 'layout_action'"),
                R.id.layout_action, "field 'layout_action'");
        // The share view is looked up once and reused for both the field and the listener, so the
        // two always refer to the same view.
        View view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'share'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        // Clicks that arrive in quick succession are dropped, so a double tap does not start two
        // shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v){
                target.share();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_copy, "method 'copyCode'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v){
                        target.copyCode();
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tv_copy1, "method 'copyCode'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v){
                        target.copyCode();
                    }
                });
    }

    @Override
    public void unbind(T target){
        target.recycerview = null;
        target.topBar = null;
        target.tv_invite_code = null;
        target.load_status_view = null;
        target.tv_code = null;
        target.qr_img = null;
        target.image = null;
        target.layout_invite = null;
        target.layout_action = null;
        target.tv_share = null;
    }
}
