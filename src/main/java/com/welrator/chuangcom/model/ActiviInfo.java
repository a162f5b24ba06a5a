/*
 * Immutable activity item whose values are set only through its constructor; being Serializable,
 * it can be put into an Intent or Bundle as an extra.
 */
package com.welrator.chuangcom.model;

import java.io.Serializable;

/**
 * 活动条目（本地数据，不经过服务器）。smallResId 用于列表，resId 是详情页大图。
 */
public class ActiviInfo implements Serializable {
    private String name;
    private String title;
    private String content;
    private int smallResId;
    private int resId;

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public ActiviInfo(String name, String title, String content, int smallResId, int resId) {
        this.name = name;
        this.title = title;
        this.content = content;
        this.smallResId = smallResId;
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getSmallResId() {
        return smallResId;
    }

    public int getResId() {
        return resId;
    }
}
