/*
 * Returns an identifier for the device: the value stored under "devices_id" in SettingsStore when
 * there is one, otherwise the telephony device id when READ_PHONE_STATE is granted, otherwise a
 * fresh random 15-character alphanumeric string. The random fallback is not saved here, so without
 * a stored value it can differ on each call.
 */
package com.lordatix.lib_base.utinity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lordatix.lib_base.storage.SettingsStore;

import java.util.Random;

public class DeviceIdUtils {
    public static final String ALPHANUMERIC_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public static String getDeviceId2(Context context) {
        String deviceId = SettingsStore.getInstance(context).getString("devices_id");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getImeiOrFallback(context);
        }

        // The telephony device id can be null, so this turns a missing value into the empty
        // string.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";

        }
        return deviceId;
    }

    public static String getImeiOrFallback(Context context) {
        String devIdShort = "";

        // The random fallback is built before the permission check and returned whenever the check
        // fails or throws.
        devIdShort += randomAlphanumeric(15);
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int hasPerm = pm.checkPermission(
                    android.Manifest.permission.READ_PHONE_STATE, packageName);
            if (hasPerm == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getDeviceId();
            }
        } catch (Exception localException) {

        }
        return devIdShort;
    }

    /**
     * 产生指定长度的随机字符串
     */
    public static String randomAlphanumeric(int length) {
        StringBuffer sb = new StringBuffer();
        Random r = new Random();

        // Draws uniformly from 62 characters with nextInt, giving a new string of exactly length
        // characters; length 0 gives the empty string.
        int range = ALPHANUMERIC_CHARS.length();
        for (int i = 0; i < length; i++) {
            sb.append(ALPHANUMERIC_CHARS.charAt(r.nextInt(range)));
        }
        return sb.toString();
    }
}
