package com.lordatix.lib_base.k;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads SharedPreferences by the type of the default value.
 */
public class SpUtils {

    /**
     * The value stored under key in the preferences file, read as the default's type (Integer or
     * String), or the default when there is none.
     *
     * @throws IllegalArgumentException for a default of any other type
     */
    public static Object get(Context context, String file, String key, Object defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        }
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        }
        throw new IllegalArgumentException("unsupported default value: " + defaultValue);
    }
}
