package com.lordatix.lib_base;

/**
 * Keys under which the app keeps values in its preferences.
 */
public class AppKeys {
    /** The string set of AppPrefs (putStringSet / getStringSet2 / removeStringSet). */
    public static final String STRING_SET_KEY = "string_set";
}
