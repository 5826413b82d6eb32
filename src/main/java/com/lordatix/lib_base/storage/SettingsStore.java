package com.lordatix.lib_base.storage;

import android.content.Context;

import com.lordatix.lib_base.utinity.AppPrefs;

/**
 * The app's settings. They live in AppPrefs' SharedPreferences, so this hands each call on to it
 * instead of keeping a second store.
 */
public class SettingsStore {
    private static SettingsStore instance;
    private final Context context;

    private SettingsStore(Context context) {
        this.context = context;
    }

    public static synchronized SettingsStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new SettingsStore(app);
        }
        return instance;
    }

    /** The stored setting, or "" when there is none. */
    public String getString(String key) {
        return AppPrefs.getStringValue(context, key);
    }
}
