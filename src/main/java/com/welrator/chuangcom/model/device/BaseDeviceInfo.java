/*
 * Read-only page wrapper; getRows returns null until rows is populated.
 */
package com.welrator.chuangcom.model.device;

import java.util.List;

/**
 * 设备台账分页结果。
 */
public class BaseDeviceInfo {
    private List<DeviceInfo> rows;

    public List<DeviceInfo> getRows() {
        return rows;
    }
}
