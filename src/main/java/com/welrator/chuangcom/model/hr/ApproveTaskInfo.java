/*
 * Carries the start time, end time and duration text of an approval form's time span, all as
 * strings that can only be read.
 */
package com.welrator.chuangcom.model.hr;

import java.io.Serializable;

/**
 * 审批单的时间段：开始、结束时间和时长文字。
 */
public class ApproveTaskInfo implements Serializable {
    private String startTime;
    private String endTime;
    private String times;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTimes() {
        return times;
    }
}
