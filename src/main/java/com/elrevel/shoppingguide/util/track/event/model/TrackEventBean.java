/*
 * Mutable holder for one tracked event's type, name, page path, target type and Properties, set
 * through setters and read back through the matching getters. It stores values without checking
 * any of them.
 */
package com.elrevel.shoppingguide.util.track.event.model;

import java.util.Properties;

/**
 * One tracked event: type, name, page path, target type and its properties.
 */
public class TrackEventBean {
    private String eventType;
    private String eventName;
    private String pagePath;
    private String targetType;
    /**
     * Kept by reference: the setter stores and the getter returns the caller's own Properties
     * object, so later changes to that object show here.
     */
    private Properties properties;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
