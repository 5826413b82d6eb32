/*
 * Attaches JigsawPuzzleStyle3View's root layout and its three image views after inflation, and
 * nulls all four fields on unbind so the host view drops its references.
 */
package com.elrevel.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.umeng.R;

/**
 * JigsawPuzzleStyle3View 视图绑定
 */
public class JigsawPuzzleStyle3View$$ViewBinder<T extends JigsawPuzzleStyle3View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Root is looked up through the imported com.umeng.R and the images through the app's R; a
        // missing view makes findRequiredView fail the whole bind.
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.img1 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app363258.R.id.img1, "field 'img1'"), com.dataoke.shoppingguide.app363258.R.id.img1, "field 'img1'");
        target.img2 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app363258.R.id.img2, "field 'img2'"), com.dataoke.shoppingguide.app363258.R.id.img2, "field 'img2'");
        target.img3 = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app363258.R.id.img3, "field 'img3'"), com.dataoke.shoppingguide.app363258.R.id.img3, "field 'img3'");
    }

    @Override
    public void unbind(T target) {
        target.root = null;
        target.img1 = null;
        target.img2 = null;
        target.img3 = null;
    }
}
