/*
 * Write-only receiving address attached to an Order; it implements Serializable so an Order
 * holding it can still be written into an Intent.
 */
package com.welrator.chuangcom.model.createorder;

import java.io.Serializable;

/**
 * 订单收货地址。
 */
public class ReceiveAddress implements Serializable {
    /**
     * Setters only; its values are read by whatever serializes the order.
     */
    private String id;
    private String receiverName;
    private String receiverPhone;
    private String receiverDetailAddress;

    public void setId(String id) {
        this.id = id;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverDetailAddress(String receiverDetailAddress) {
        this.receiverDetailAddress = receiverDetailAddress;
    }
}
