/*
 * Write-only invoice details: it has setters but no getters, so its values are read only by
 * whatever serializes the object.
 */
package com.welrator.chuangcom.model.createorder;

import java.io.Serializable;

/**
 * 订单发票信息。
 */
public class OrderInvoice implements Serializable {
    /**
     * Serializable because it sits inside an Order that is passed in an Intent.
     */
    private String id;
    private String billHeader;
    private String taxPayerId;
    private String billReceiverPhone;
    private String billReceiverEmail;
    /**
     * An int, so it stays 0 until set.
     */
    private int billContentType;

    public void setId(String id) {
        this.id = id;
    }

    public void setBillHeader(String billHeader) {
        this.billHeader = billHeader;
    }

    public void setTaxPayerId(String taxPayerId) {
        this.taxPayerId = taxPayerId;
    }

    public void setBillReceiverPhone(String billReceiverPhone) {
        this.billReceiverPhone = billReceiverPhone;
    }

    public void setBillReceiverEmail(String billReceiverEmail) {
        this.billReceiverEmail = billReceiverEmail;
    }

    public void setBillContentType(int billContentType) {
        this.billContentType = billContentType;
    }
}
