/*
 * Holds one entry of the repair and complaint home screen; only the subtitle can change after
 * creation.
 */
package com.welrator.chuangcom.model.repair;

import java.io.Serializable;

/**
 * 报修/投诉首页的一个入口：标题、副标题、总数和未处理数。
 */
public class RepairAndComplaintMainInfo implements Serializable {
    private String title;
    private String subTitle;
    /**
     * Both counts are ints that read as 0 when never assigned.
     */
    private int totalCount;
    private int unDealCount;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getUnDealCount() {
        return unDealCount;
    }
}
