package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share SDK (no registry serves it): share targets; MORE is the system share sheet.
 */
public enum SHARE_MEDIA {
    MORE
}
