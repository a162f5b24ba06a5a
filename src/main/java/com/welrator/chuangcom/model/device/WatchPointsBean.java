/*
 * Describes one patrol point: its identifiers, location text, description and images. It also
 * keeps two results the client writes after reading task results: the verification status and
 * whether the point belongs to the current user. The fields from the data have getters only, while
 * these two results have setters.
 */
package com.welrator.chuangcom.model.device;

import java.io.Serializable;
import java.util.List;

/**
 * 巡更点。taskRespStatus 和 isMyTask 由客户端根据任务结果填写：
 * taskRespStatus 为防作弊验证结果，空为未验证，"0" 通过，"1" 未通过。
 */
public class WatchPointsBean implements Serializable {
    private String id;
    private String watchNo;
    private String watchName;
    private String watchPoint;
    private String merchantBuildNo;
    private String desc;
    /**
     * ImgsBean is Serializable too, which Java serialization of this bean needs for the elements
     * of its list.
     */
    private List<ImgsBean> imgs;
    /**
     * Kept as a String, so null (not verified) can be told apart from the codes "0" and "1".
     */
    private String taskRespStatus;
    /**
     * Defaults to false until setMyTask assigns it.
     */
    private boolean isMyTask;

    public String getId() {
        return id;
    }

    public String getWatchNo() {
        return watchNo;
    }

    public String getWatchName() {
        return watchName;
    }

    public String getWatchPoint() {
        return watchPoint;
    }

    public String getMerchantBuildNo() {
        return merchantBuildNo;
    }

    public String getDesc() {
        return desc;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public String getTaskRespStatus() {
        return taskRespStatus;
    }

    public void setTaskRespStatus(String taskRespStatus) {
        this.taskRespStatus = taskRespStatus;
    }

    public void setMyTask(boolean isMyTask) {
        this.isMyTask = isMyTask;
    }

    /**
     * 巡更点图片。
     */
    public static class ImgsBean implements Serializable {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
