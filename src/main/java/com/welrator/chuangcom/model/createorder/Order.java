/*
 * Mutable order request built through setters. Its nested types all implement Serializable, which
 * passing it in an Intent requires.
 */
package com.welrator.chuangcom.model.createorder;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单的请求体（Gson 序列化后发送）；也通过 Intent 传给确认订单页。
 * taxType 为 2 时发票必须有抬头和税号。
 */
public class Order implements Serializable {
    /**
     * Any new field must also be Serializable, or writing the Order into an Intent throws
     * NotSerializableException.
     */
    private List<OrderItem> orderItemList;
    private OrderInvoice orderInvoice;
    private ReceiveAddress receiveAddress;
    /**
     * An int, so it is 0 when never set.
     */
    private int taxType;

    public List<OrderItem> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderItem> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public void setOrderInvoice(OrderInvoice orderInvoice) {
        this.orderInvoice = orderInvoice;
    }

    public void setReceiveAddress(ReceiveAddress receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }
}
