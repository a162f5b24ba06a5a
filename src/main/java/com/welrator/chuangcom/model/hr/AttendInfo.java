/*
 * Holds one person's attendance for a single day: shift times, a result code for morning and one
 * for afternoon, first and last punch times, remarks, and that day's applications. Every field is
 * a string or a list exposed only through getters, so callers must decode the codes and times
 * themselves.
 */
package com.welrator.chuangcom.model.hr;

import java.util.List;

/**
 * 个人某天的考勤：班次时间、上午/下午的考勤结果（"0" 正常, "1" 迟到/早退, "2" 缺卡 …）、
 * 首末次打卡时间和备注，以及当天的申请单 list。
 */
public class AttendInfo {
    private String startTime;
    private String endTime;
    /**
     * Morning and afternoon each have their own code, so one day can be normal in one half and
     * late or missing in the other.
     */
    private String amAttendance;
    private String pmAttendance;
    private String accessTimeFirst;
    private String accessTimeLast;
    private String amRemark;
    private String pmRemark;
    /**
     * Each entry keeps only an id and a type string.
     */
    private List<ListBean> list;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAmAttendance() {
        return amAttendance;
    }

    public String getPmAttendance() {
        return pmAttendance;
    }

    public String getAccessTimeFirst() {
        return accessTimeFirst;
    }

    public String getAccessTimeLast() {
        return accessTimeLast;
    }

    public String getAmRemark() {
        return amRemark;
    }

    public String getPmRemark() {
        return pmRemark;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 当天的一张申请单。
     */
    public static class ListBean {
        private String id;
        private String type;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }
    }
}
