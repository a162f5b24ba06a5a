/*
 * Read-only order number and amount; price stays a String exactly as received.
 */
package com.welrator.chuangcom.model;

import java.io.Serializable;

/**
 * 下单成功后返回的待支付订单。
 */
public class CreateOrderSuccessInfo implements Serializable {
    private String orderNum;
    private String price;

    public String getOrderNum() {
        return orderNum;
    }

    public String getPrice() {
        return price;
    }
}
