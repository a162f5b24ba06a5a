/*
 * Mutable user profile. Most fields have a getter and a setter so the object can be rebuilt field
 * by field, while flag is read-only and the department can only be set by name. Department is
 * Serializable too, so the whole object can go into an Intent or Bundle.
 */
package com.welrator.chuangcom.model;

import java.io.Serializable;

/**
 * 登录用户信息（登录接口的 user 节点，也由 SharedUtils 从本地存储还原）。
 */
public class UserInfo implements Serializable {
    private String id;
    private String chineseName;
    private String phone;
    private String positionName;
    private String corpNo;
    private String corpName;
    private String corpType;
    private String merchantNo;
    private String address;
    private String cardNo;
    private String photoUrl;
    /**
     * flag has a getter but no setter, so rebuilding through setters leaves it null.
     */
    private String flag;
    /**
     * Null until populated or until setDepartmentName runs.
     */
    private Department department;
    /**
     * Because the field is named isLeader, the accessors are isLeader() and setLeader().
     */
    private boolean isLeader;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getCorpNo() {
        return corpNo;
    }

    public void setCorpNo(String corpNo) {
        this.corpNo = corpNo;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpType() {
        return corpType;
    }

    public void setCorpType(String corpType) {
        this.corpType = corpType;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getFlag() {
        return flag;
    }

    public Department getDepartment() {
        return department;
    }

    /** SharedUtils restores the stored department name into the department. */
    public void setDepartmentName(String departmentName) {
        // Each call creates a new Department, replacing any previous object.
        department = new Department();
        // Writing the private departName directly is allowed because an enclosing class can read
        // and write its nested class's private fields; Department has no setter of its own.
        department.departName = departmentName;
    }

    public boolean isLeader() {
        return isLeader;
    }

    public void setLeader(boolean isLeader) {
        this.isLeader = isLeader;
    }

    /**
     * 所属部门。
     */
    public static class Department implements Serializable {
        /**
         * Set only by UserInfo or by whatever populates the fields directly.
         */
        private String departName;

        public String getDepartName() {
            return departName;
        }
    }
}
