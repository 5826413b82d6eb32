/*
 * Reads and writes strings, a string set and key removals in private SharedPreferences files,
 * mostly the one named by PREFS_NAME. Static methods take a Context on each call. The instance
 * methods instead use the application context stored by init on the lazily created singleton, and
 * until init has run they do nothing or return the default. Every write goes through
 * EditorApplier, which prefers the asynchronous apply and falls back to a blocking commit.
 */
package com.lordatix.lib_base.utinity;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordatix.lib_base.AppKeys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppPrefs {

    private static final String PREFS_NAME = "app_data";
    private static AppPrefs instance;
    private Context context;

    private AppPrefs() {
    }

    /**
     * Lazily creates the single instance, which starts without a Context, so init must run before
     * the instance methods have any effect.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }

        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the given one, so the static singleton does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static void putString(Context context, String key, String value) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        EditorApplier.applyOrCommit(edit);
    }

    /**
     * Unlike getStringValue, reads from any named preferences file and returns defaultValue when
     * the key is absent.
     */
    public static String getString2(Context context, String file, String name, String defaultValue) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
        return prefs.getString(name, defaultValue);
    }

    public void putStringInstance(String key, String value) {
        // Without init the write is dropped silently.
        if (context != null) {
            final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(key, value);
            EditorApplier.applyOrCommit(edit);
        }
    }

    public String getStringInstance(String file, String name, String defaultValue) {
        if (context != null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
            return prefs.getString(name, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Missing keys come back as the empty string, never null.
     */
    public static String getStringValue(Context context, String key) {
        return getString2(context.getApplicationContext(), PREFS_NAME, key, "");
    }

    public static void removeKey(Context context, String prefFileName, String key) {
        final SharedPreferences prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(key);
        EditorApplier.applyOrCommit(edit);
    }

    /**
     * Removes every key in the PREFS_NAME file, including the set written by putStringSet.
     */
    public static void clearAll(Context context) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        EditorApplier.applyOrCommit(edit);
    }

    public static boolean hasKey(Context context, String prefsName, String key) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    public static Map<String, ?> getAllValues(Context context, String prefsName) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getAll();
    }

    /**
     * The set is stored under the fixed key AppKeys.STRING_SET_KEY, so each call replaces the
     * previous set.
     */
    public static void putStringSet(Context context, HashSet<String> set) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putStringSet(AppKeys.STRING_SET_KEY, set);
        EditorApplier.applyOrCommit(edit);
    }

    public static Set<String> getStringSet2(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns null when no set has been stored.
        return prefs.getStringSet(AppKeys.STRING_SET_KEY, null);
    }

    public static void removeStringSet(Context context) {
        final SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove(AppKeys.STRING_SET_KEY);
        EditorApplier.applyOrCommit(edit);
    }

    /**
     * Looks up Editor.apply reflectively once, when the class is first used, so the same code also
     * runs where that method does not exist.
     */
    private static class EditorApplier {
        private static final Method applyMethod = findApplyMethod();
        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        /**
         * Uses apply, which updates memory at once and writes to disk in the background, when it
         * was found. If it is absent, or the reflective call throws, the exception is printed and
         * commit writes synchronously instead. The early return after a successful apply keeps the
         * edit from also being committed.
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
