/*
 * Holds one option name and a checked flag that the dialog toggles; the name has no setter.
 */
package com.welrator.chuangcom.model.hr;

/**
 * 单选/多选对话框中的一项。
 */
public class DynamicInfo {
    private String name;
    private boolean checked;

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
