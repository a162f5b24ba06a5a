/*
 * Serializable, read-only record of a corporation's contact and merchant details, all held as
 * strings. It has no setters or constructor arguments, so every field starts null and is filled
 * only through direct field access, such as deserialization or reflection. Callers read values
 * through the nine getters.
 */
package com.welrator.chuangcom.model;

import java.io.Serializable;

public class CorpInfo implements Serializable {
    private String address;
    private String contactEmail;
    private String contactPerson;
    private String contactWay;
    private String corpName;
    private String corpNo;
    private String id;
    private String merchantName;
    private String merchantNo;

    public String getAddress() {
        return address;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpNo() {
        return corpNo;
    }

    public String getId() {
        return id;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }
}
