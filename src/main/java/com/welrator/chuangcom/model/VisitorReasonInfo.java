/*
 * One selectable visitor reason; the text is fixed at construction, while the selected state can
 * change later.
 */
package com.welrator.chuangcom.model;

/**
 * 来访事由选项（本地数据）。
 */
public class VisitorReasonInfo {
    private final String reason;
    /**
     * The only mutable field, changed through setSelected.
     */
    private boolean selected;

    public VisitorReasonInfo(String reason, boolean selected) {
        this.reason = reason;
        this.selected = selected;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
