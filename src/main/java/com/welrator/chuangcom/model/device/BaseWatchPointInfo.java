/*
 * Wraps one page of patrol points as a list of rows that can only be read.
 */
package com.welrator.chuangcom.model.device;

import java.util.List;

/**
 * 巡更点分页结果。
 */
public class BaseWatchPointInfo {
    private List<WatchPointsBean> rows;

    public List<WatchPointsBean> getRows() {
        return rows;
    }
}
