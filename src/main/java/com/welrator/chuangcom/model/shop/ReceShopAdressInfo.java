/*
 * Holds one saved delivery address: an id, the receiver's name and phone, and the province, city,
 * region and detail lines, all of which can only be read.
 */
package com.welrator.chuangcom.model.shop;

import java.io.Serializable;

/**
 * 收货地址。isDefault: 1 默认地址, 0 否。
 */
public class ReceShopAdressInfo implements Serializable {
    private String id;
    private String receiverName;
    private String receiverPhone;
    private String receiverProvince;
    private String receiverCity;
    private String receiverRegion;
    private String receiverDetailAddress;
    /**
     * An int flag compared with 1. A missing value reads as 0, so an address is not the default
     * unless the data says so.
     */
    private int isDefault;

    public String getId() {
        return id;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverRegion() {
        return receiverRegion;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }
}
