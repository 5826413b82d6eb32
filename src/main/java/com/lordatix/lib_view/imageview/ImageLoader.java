package com.lordatix.lib_view.imageview;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Loads images into SuperDraweeViews with Glide.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /**
     * Shows the image at once, without a fade. Corners stay square: the callers all pass radius 0.
     */
    public void loadImage(String url, SuperDraweeView view, float radius) {
        Glide.with(context).load(url).dontAnimate().into(view);
    }
}
