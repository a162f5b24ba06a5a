/*
 * Attendance card data: a settlement type string plus two lists, one of daily punch records and
 * one of WfqdInfo tasks. Each is null when not populated.
 */
package com.welrator.chuangcom.model.attendance;

import com.welrator.chuangcom.model.hr.WfqdInfo;

import java.util.List;

/**
 * 首页考勤状态卡片的数据。settlementType: NORMAL, LATE, LEAVE_EARLY, LACK, ABSENT, LEAVE,
 * OVER_TIME, TRIP, OUTSIDE_WOKER。
 */
public class SeqBannerInfo {
    /**
     * A String code, so checks against the listed values must use equals.
     */
    private String settlementType;
    /**
     * Null when not populated, so indexing needs a check first.
     */
    private List<AttenceSettlementIn> jsonAttenceSettlementIn;
    private List<WfqdInfo> jsonTask;

    public String getSettlementType() {
        return settlementType;
    }

    public List<AttenceSettlementIn> getJsonAttenceSettlementIn() {
        return jsonAttenceSettlementIn;
    }

    public List<WfqdInfo> getJsonTask() {
        return jsonTask;
    }

    /**
     * 某天的打卡结算：首末次打卡时间 "yyyy-MM-dd HH:mm:ss"，data 为日期 "yyyy-MM-dd"。
     */
    public static class AttenceSettlementIn {
        private String data;
        /**
         * Times are raw strings and must be parsed with the documented pattern before any time
         * arithmetic.
         */
        private String firstPunchTime;
        private String lastPunchTime;

        public String getData() {
            return data;
        }

        public String getFirstPunchTime() {
            return firstPunchTime;
        }

        public String getLastPunchTime() {
            return lastPunchTime;
        }
    }
}
