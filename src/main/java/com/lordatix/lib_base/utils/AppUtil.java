package com.lordatix.lib_base.utils;

import android.content.Context;
import android.content.Intent;

/**
 * App environment checks.
 */
public class AppUtil {

    /** Whether an installed activity takes a shared image. */
    public static boolean canShare(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
