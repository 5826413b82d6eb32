/*
 * Stores string values in a private SharedPreferences file named user_data, and offers reads, key
 * checks, removal and clearing for that file or any named one. Each method takes a Context and
 * opens the file during the call. Writes go through a private EditorApplier that uses apply when
 * found and commit otherwise, with the same logic as the one in AppPrefs.
 */
package com.lordatix.lib_base.utinity;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 存储用户相关的数据
 */
public class UserDataPrefs {

    private static final String USER_DATA_PREFS = "user_data";

    /**
     * Overwrites any existing value for key in user_data; when apply is used, the write may reach
     * disk after this returns.
     */
    public static void putUserData(final Context context, String key, String value) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(USER_DATA_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        EditorApplier.applyOrCommit(edit);
    }

    public static String getPrefString(Context context, String file, String name, String defaultValue) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
        return prefs.getString(name, defaultValue);
    }

    /**
     * Missing keys yield the empty string rather than null.
     */
    public static String getUserData(Context context, String key) {
        return getPrefString(context.getApplicationContext(), USER_DATA_PREFS, key, "");
    }

    /**
     * Works on whatever file the caller names, not only user_data, and uses the given context
     * directly.
     */
    public static void removePrefKey(Context context, String file, String name) {
        final SharedPreferences prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(name);
        EditorApplier.applyOrCommit(edit);
    }

    /**
     * Removes every key in user_data; other files are untouched.
     */
    public static void clearUserData(Context context) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(USER_DATA_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        EditorApplier.applyOrCommit(edit);
    }

    public static boolean hasPrefKey(Context context, String file, String key) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    public static Map<String, ?> getAllPrefs(Context context, String file) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
        return prefs.getAll();
    }

    private static class EditorApplier {
        /**
         * Resolved once, when the class is first used; null means the Editor class has no apply
         * method.
         */
        private static final Method applyMethod = findApplyMethod();
        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * If apply is missing or its reflective call throws, the exception is printed and the edit
         * is written once more with a synchronous commit.
         */
        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }
}
