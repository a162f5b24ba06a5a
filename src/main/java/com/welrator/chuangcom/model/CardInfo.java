/*
 * Read-only card record; every value, including the type and status codes, is a String, and any
 * field left unpopulated reads null.
 */
package com.welrator.chuangcom.model;

import java.io.Serializable;

/**
 * 通行卡/员工卡。cardType: "ACCESS-CARD" 或 "STAFF-CARD"；cardStatus: "1" 已激活, "2" 未激活。
 */
public class CardInfo implements Serializable {
    private String cardOutNo;
    /**
     * Codes are strings, so comparisons must use equals rather than ==.
     */
    private String cardType;
    private String cardStatus;
    private String employeeName;
    private String departmentName;
    private String positionName;

    public String getCardOutNo() {
        return cardOutNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPositionName() {
        return positionName;
    }
}
