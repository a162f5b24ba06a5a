/*
 * Holds one expense line of a reimbursement: category, amount, description and date. All are kept
 * as strings and filled through setters.
 */
package com.welrator.chuangcom.model.hr;

import java.io.Serializable;

/**
 * 报销明细的一项，作为 businessRecordDetails 的元素由 Gson 提交。
 */
public class ReimburshItem implements Serializable {
    private String categoryId;
    private String categoryName;
    /**
     * The amount is a string, so any numeric check or sum must parse it first; for example, "12.5"
     * plus "7.5" gives 20 only after both are converted.
     */
    private String amount;
    private String detail;
    /**
     * The date is a plain string, and this class enforces no format on it.
     */
    private String date;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
