/*
 * Read-only page wrapper; rows stays null until populated.
 */
package com.welrator.chuangcom.model.device;

import java.util.List;

/**
 * 巡检/巡更任务分页结果。
 */
public class BaseTaskInfo {
    private List<MyTaskInfo> rows;

    public List<MyTaskInfo> getRows() {
        return rows;
    }
}
