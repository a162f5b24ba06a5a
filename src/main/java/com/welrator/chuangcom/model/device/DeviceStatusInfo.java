/*
 * Holds one device-status option built on the client: name and code are fixed by the constructor,
 * and the selected flag changes as the user picks.
 */
package com.welrator.chuangcom.model.device;

/**
 * 设备状态选项（本地数据）：statusName 用于显示，statusCode 提交给服务器（如 "01" 正常）。
 */
public class DeviceStatusInfo {
    private final String statusName;
    private final String statusCode;
    /**
     * This is the only field that can change, so an option keeps its name and code while its
     * selection is toggled.
     */
    private boolean selected;

    public DeviceStatusInfo(String statusName, String statusCode, boolean selected) {
        this.statusName = statusName;
        this.statusCode = statusCode;
        this.selected = selected;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
