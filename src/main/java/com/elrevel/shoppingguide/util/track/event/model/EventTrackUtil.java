/*
 * Event tracking helpers: trackEvent writes one debug log line per event, while the other two
 * build parts that go into it, the jump properties and a click URL.
 */
package com.elrevel.shoppingguide.util.track.event.model;

import android.content.Context;

import com.lordatix.lib_base.entity.JumpBean;
import com.lordatix.lib_base.f.LogUtils;
import com.lordatix.lib_base.utinity.UrlUtils;

import java.util.Properties;

/**
 * Event tracking: each event goes as one line to the log (no analytics service here).
 */
public class EventTrackUtil {
    public static final String TAG = "EventTrack";

    /**
     * context is not used; the properties print through Properties.toString.
     */
    public static void trackEvent(Context context, String eventType, String eventName, String pagePath, String targetType, Properties properties) {
        LogUtils.d(TAG, "type=" + eventType + " name=" + eventName + " path=" + pagePath + " target=" + targetType + " properties=" + properties);
    }

    /**
     * Adds to and returns the same Properties object, so calls can be chained. jump_type is stored
     * as a string, and a null jump value makes put throw NullPointerException.
     */
    public static Properties putJumpProperties(Properties properties, JumpBean jumpBean) {
        properties.put("jump_type", String.valueOf(jumpBean.getJump_type()));
        properties.put("jump_value", jumpBean.getJump_value());
        return properties;
    }

    public static String buildClickUrl(boolean encode, String pagePath, String eventName) {
        // For example, pagePath home and eventName banner give home/banner, which is passed
        // through UrlUtils only when encode is true.
        String url = pagePath + "/" + eventName;
        return encode ? UrlUtils.encodeUrl(url) : url;
    }
}
