/*
 * Holds the refundable total as an unparsed String.
 */
package com.welrator.chuangcom.model;

/**
 * 可退款金额。
 */
public class RefundAmountInfo {
    private String totalAmount;

    public String getTotalAmount() {
        return totalAmount;
    }
}
