/*
 * Thin wrappers that pass tag and message straight to android.util.Log at debug and error level.
 */
package com.lordatix.lib_base.f;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
