/*
 * Holds the parameters of one WeChat in-app payment request, each as a string with a getter and no
 * setter.
 */
package com.welrator.chuangcom.model.shop;

import com.google.gson.annotations.SerializedName;

/**
 * 微信 APP 支付参数，字段对应 PayReq。
 */
public class WXpayInfo {
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * Gson maps the JSON key "package", a Java reserved word, onto packageX; without this
     * annotation Gson would look for a key named "packageX" and leave the field null.
     */
    @SerializedName("package")
    private String packageX;
    private String signType;
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSignType() {
        return signType;
    }

    public String getPaySign() {
        return paySign;
    }
}
