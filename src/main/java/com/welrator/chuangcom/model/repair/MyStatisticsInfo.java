/*
 * Groups a repairer's statistics for the current week, month and year, each as an Item, together
 * with the repairer's name, position and company.
 */
package com.welrator.chuangcom.model.repair;

/**
 * 维修工个人统计：本周、本月、本年的数据和个人信息。
 */
public class MyStatisticsInfo {
    /**
     * Each period is a separate Item, and any of them reads as null when it was never assigned.
     */
    private Item WEEK;
    private Item MONTH;
    private Item YEAR;
    private UserInfo info;

    public Item getWEEK() {
        return WEEK;
    }

    public Item getMONTH() {
        return MONTH;
    }

    public Item getYEAR() {
        return YEAR;
    }

    public UserInfo getInfo() {
        return info;
    }

    /**
     * 一段时间内的统计（数量为字符串）；title 由客户端设置。
     */
    public static class Item {
        private String title;
        /**
         * Counts and hours are strings, not numbers, so any sum or comparison must parse them
         * first.
         */
        private String positiveReviewsCount;
        private String orderCount;
        private String orderHours;

        public String getTitle() {
            return title;
        }

        /**
         * This is the only setter in the class; it lets the caller label each period after
         * loading.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getPositiveReviewsCount() {
            return positiveReviewsCount;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getOrderHours() {
            return orderHours;
        }
    }

    /**
     * 维修工信息。
     */
    public static class UserInfo {
        private String employeeName;
        private String positionName;
        private String corpName;

        public String getEmployeeName() {
            return employeeName;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getCorpName() {
            return corpName;
        }
    }
}
