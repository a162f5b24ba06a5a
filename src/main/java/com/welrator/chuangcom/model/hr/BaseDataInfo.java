/*
 * Represents one option in a selection dialog; it is created through one of three constructors and
 * toggled with setSelected.
 */
package com.welrator.chuangcom.model.hr;

import java.io.Serializable;

/**
 * 选择对话框中的一项：data 用于显示，code 为对应的编码，selected 为选中状态。
 */
public class BaseDataInfo implements Serializable {
    private String data;
    private String code;
    private boolean selected;

    /**
     * Leaves selected false, so the option starts unselected.
     */
    public BaseDataInfo(String data, String code) {
        this.data = data;
        this.code = code;
    }

    /**
     * Leaves code null, for options that need only display text and a starting selection.
     */
    public BaseDataInfo(String data, boolean selected) {
        this.data = data;
        this.selected = selected;
    }

    public BaseDataInfo(String data, String code, boolean selected) {
        this.data = data;
        this.code = code;
        this.selected = selected;
    }

    public String getData() {
        return data;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
