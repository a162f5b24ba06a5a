/*
 * Read-only complaint record that can travel between screens as a Serializable extra; every field
 * is text except flag.
 */
package com.welrator.chuangcom.model.complaint;

import java.io.Serializable;

/**
 * 一条投诉。imagesStr、feedbackImages 为逗号分隔的图片地址；status 为 ComplaintStatus 的编码；
 * flag 为 true 时点击进入处理流程。
 */
public class ComplaintListItem implements Serializable {
    private String id;
    private String complainNo;
    /**
     * Kept as the raw code string for ComplaintStatus to interpret.
     */
    private String status;
    /**
     * A primitive, so it reads false when not populated.
     */
    private boolean flag;
    private String categoryId;
    private String categoryName;
    private String complainObj;
    private String address;
    private String desc;
    /**
     * Splitting on commas gives the addresses: "a,b" yields two entries, an empty string yields
     * one empty entry under String.split, and a null value must be checked first.
     */
    private String imagesStr;
    /**
     * startDate is an unparsed String.
     */
    private String startDate;
    private String startUserName;
    private String startUserPhone;
    private String processingDepartment;
    private String feedback;
    private String feedbackImages;

    public String getId() {
        return id;
    }

    public String getComplainNo() {
        return complainNo;
    }

    public String getStatus() {
        return status;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getComplainObj() {
        return complainObj;
    }

    public String getAddress() {
        return address;
    }

    public String getDesc() {
        return desc;
    }

    public String getImagesStr() {
        return imagesStr;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartUserName() {
        return startUserName;
    }

    public String getStartUserPhone() {
        return startUserPhone;
    }

    public String getProcessingDepartment() {
        return processingDepartment;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getFeedbackImages() {
        return feedbackImages;
    }
}
