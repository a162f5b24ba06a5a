/*
 * Fixed set of seven category keys, each pairing a Chinese label with a camelCase identifier
 * string.
 */
package com.welrator.chuangcom.model;

public enum ComplaintAndRepairType {

    MAINTENANCE_TYPE("维修类型", "maintenanceType"),
    COMPLAIN_TYPE("投诉类型", "complainType"),
    REPORT_TYPE("举报原因","reportType"),
    REPAIRER_TYPE("维修工种","repairerType"),
    CANCEL_REASON("维修取消原因","cancelReason"),
    CLAIM_EXPENSE_TYPE("报销类型","claimExpenseType"),
    MAINTENANCE_RESOURCE("报修来源","maintenanceResource");

    /**
     * code receives the label argument and content the camelCase key; both are public and not
     * final.
     */
    public String code;
    public String content;

    ComplaintAndRepairType(String s, String content) {
        this.code = s;
        this.content = content;
    }

}
