/*
 * Binds JigsawPuzzleStyle4View's root layout and four image slots once the layout is inflated, and
 * sets all five fields back to null in unbind.
 */
package com.elrevel.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.umeng.R;

/**
 * JigsawPuzzleStyle4View 视图绑定
 */
public class JigsawPuzzleStyle4View$$ViewBinder<T extends JigsawPuzzleStyle4View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Only root is resolved through the imported com.umeng.R; img1 to img4 use the app's R
        // ids. Each lookup is required, so any id missing from the inflated layout stops the bind
        // with an error.
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.img1 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app363258.R.id.img1, "field 'img1'"), com.dataoke.shoppingguide.app363258.R.id.img1, "field 'img1'");
        target.img2 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app363258.R.id.img2, "field 'img2'"), com.dataoke.shoppingguide.app363258.R.id.img2, "field 'img2'");
        target.img3 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app363258.R.id.img3, "field 'img3'"), com.dataoke.shoppingguide.app363258.R.id.img3, "field 'img3'");
        target.img4 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app363258.R.id.img4, "field 'img4'"), com.dataoke.shoppingguide.app363258.R.id.img4, "field 'img4'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field lets the view release its image views after unbinding.
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
        target.img4 = null;
    }
}
