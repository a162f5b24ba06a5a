/*
 * Read-only splash ad record with no constructor or setters; each getter returns null for any
 * field left unpopulated.
 */
package com.welrator.chuangcom.model;

/**
 * 启动页广告。displayDuration 为展示秒数（字符串）。
 */
public class AdInfo {
    private String id;
    private String photoUrl;
    /**
     * Held as text, so it must be parsed before it can drive a timer.
     */
    private String displayDuration;
    private String jumpLink;

    public String getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getDisplayDuration() {
        return displayDuration;
    }

    public String getJumpLink() {
        return jumpLink;
    }
}
