/*
 * Holds the personal, login, card and post fields shared by employee records, all as strings with
 * plain getters and setters. Instances are Comparable by name, so lists of them can be sorted with
 * Collections.sort. Because they are Serializable, whole objects can be put into an Intent or
 * Bundle.
 */
package com.welrator.chuangcom.model.struct;

import java.io.Serializable;
import java.text.Collator;
import java.util.Locale;

/**
 * 员工的共有字段: 组织架构中的员工 (StructureDetail) 与通讯录/参会人树中的员工节点 (EmployeeInfoBean)。
 */
public class Employee implements Comparable<Employee>, Serializable {
    /**
     * Every field is a String, including dates and status values such as createTime, hiredate and
     * delStatus, so any comparison of them works on the raw text.
     */
    private String id;
    private String chineseName;
    private String phone;
    private String gender;
    private String loginPwd;
    private String createTime;
    private String delStatus;
    private String identityCard;
    private String cardNo;
    private String hiredate;
    private String merchantNo;
    private String photoUrl;
    private String dutyName;
    private String departName;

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDelStatus() {
        return delStatus;
    }

    public void setDelStatus(String delStatus) {
        this.delStatus = delStatus;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getHiredate() {
        return hiredate;
    }

    public void setHiredate(String hiredate) {
        this.hiredate = hiredate;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    /**
     * 按姓名排序（中文按拼音顺序），姓名为空的排在最后。
     */
    @Override
    public int compareTo(Employee other) {
        // Nulls are checked first because Collator.compare does not accept a null argument.
        if (chineseName == null || other.chineseName == null) {
            // Worked cases: this unnamed and other named gives 1, so this sorts after; this named
            // and other unnamed gives -1; both unnamed gives 0, so unnamed entries stay together
            // at the end.
            return chineseName == null ? (other.chineseName == null ? 0 : 1) : -1;
        }
        // A Collator for Locale.CHINA is fetched on each call; the result is negative, zero or
        // positive like String.compareTo, but follows the locale's collation rules rather than
        // char codes.
        return Collator.getInstance(Locale.CHINA).compare(chineseName, other.chineseName);
    }
}
