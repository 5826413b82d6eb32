/*
 * Exercises the SharedPreferences helpers against Robolectric's application context. AppPrefs
 * works on the "app_data" file, both through its static calls and through its singleton after
 * init. UserDataPrefs works on "user_data". DeviceIdUtils picks up an id that AppPrefs.putString
 * stored under "devices_id". Robolectric gives each test a fresh application, so each test starts
 * with empty preferences.
 */
package com.lordatix.lib_base.utinity;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Arrays;
import java.util.HashSet;

import static com.lordatix.lib_base.utinity.AppPrefs.*;
import static com.lordatix.lib_base.utinity.UserDataPrefs.*;
import static org.junit.Assert.*;

/** AppPrefs, UserDataPrefs and DeviceIdUtils (through SettingsStore). */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void appPrefs() {
        putString(c, "k", "v");
        assertEquals("v", getStringValue(c, "k"));
        // A missing key reads as the empty string, not null.
        assertEquals("", getStringValue(c, "none"));
        HashSet<String> set = new HashSet<>(Arrays.asList("a", "b"));
        putStringSet(c, set);
        assertEquals(set, getStringSet2(c));
        removeStringSet(c);
        // A removed set reads back as null, unlike a missing string, which gives "".
        assertNull(getStringSet2(c));
        assertTrue(hasKey(c, "app_data", "k"));
        removeKey(c, "app_data", "k");
        assertFalse(hasKey(c, "app_data", "k"));
        putString(c, "k", "v");
        clearAll(c);
        assertTrue(getAllValues(c, "app_data").isEmpty());
    }

    @Test
    public void appPrefsInstanceAfterInit() {
        // init is called before any instance method, because those methods are given no context of
        // their own.
        getInstance().init(c);
        getInstance().putStringInstance("i", "1");
        assertEquals("1", getInstance().getStringInstance("app_data", "i", "d"));
        assertEquals("d", getInstance().getStringInstance("app_data", "none", "d"));
    }

    @Test
    public void userDataPrefs() {
        putUserData(c, "u", "x");
        assertEquals("x", getUserData(c, "u"));
        // A count of exactly one shows that user_data started empty and putUserData added a single
        // entry.
        assertEquals(1, getAllPrefs(c, "user_data").size());
        assertTrue(hasPrefKey(c, "user_data", "u"));
        removePrefKey(c, "user_data", "u");
        assertFalse(hasPrefKey(c, "user_data", "u"));
        putUserData(c, "u", "x");
        clearUserData(c);
        assertTrue(getAllPrefs(c, "user_data").isEmpty());
    }

    // The stored "devices_id" wins; without it (nor READ_PHONE_STATE) a random one.
    @Test
    public void deviceId() {
        assertTrue(DeviceIdUtils.getDeviceId2(c).matches("[0-9a-zA-Z]{15}"));
        putString(c, "devices_id", "dev-1");
        assertEquals("dev-1", DeviceIdUtils.getDeviceId2(c));
    }
}
