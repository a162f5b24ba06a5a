/*
 * Immutable title and icon pair fixed at construction; mipmapId is an Android resource id.
 */
package com.welrator.chuangcom.model;

/**
 * 办公页的一个入口：标题和图标资源 id。
 */
public class TabInfo {
    private final String title;
    private final int mipmapId;

    public TabInfo(String title, int mipmapId) {
        this.title = title;
        this.mipmapId = mipmapId;
    }

    public String getTitle() {
        return title;
    }

    public int getMipmapId() {
        return mipmapId;
    }
}
