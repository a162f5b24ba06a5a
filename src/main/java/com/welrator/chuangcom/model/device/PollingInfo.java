/*
 * Carries one entry of the device home screen: title, icon and pending count. The fields can only
 * be read, and the class is Serializable.
 */
package com.welrator.chuangcom.model.device;

import java.io.Serializable;

/**
 * 设备管理首页的一个入口：title 为入口名称（设备台账、巡检任务、我的任务 …），
 * unDealCount 为未处理数量。
 */
public class PollingInfo implements Serializable {
    private String title;
    private String iconUrl;
    /**
     * Because this is an int, it reads as 0 when it was never assigned.
     */
    private int unDealCount;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getUnDealCount() {
        return unDealCount;
    }
}
