/*
 * Immutable id and label pair fixed at construction; the two values may differ, so code that
 * submits a choice reads getId, not getName.
 */
package com.welrator.chuangcom.model;

/**
 * 单列选择器的一项：id 提交给服务器，name 用于显示。
 */
public class OnePickerData {
    private final String id;
    private final String name;

    public OnePickerData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
