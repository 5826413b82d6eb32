package com.elrevel.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Converts dp to pixels of this screen.
 */
public class DensityUtil {

    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
