/*
 * Binds JigsawPuzzleStyle2View's root layout and grid RecyclerView after inflation, and clears
 * both references on unbind.
 */
package com.elrevel.shoppingguide.page.index.personal.components;

import butterknife.ButterKnife;

import com.umeng.R;

/**
 * JigsawPuzzleStyle2View 视图绑定
 */
public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The root id comes from the imported com.umeng.R, while the grid id comes from the app's
        // R; findRequiredView fails the bind when either view is absent.
        target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, com.dataoke.shoppingguide.app363258.R.id.recycerview, "field 'recyclerView'"), com.dataoke.shoppingguide.app363258.R.id.recycerview, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.root = null;
        target.recyclerView = null;
    }
}
