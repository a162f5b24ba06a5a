package com.welrator.chuangcom.model.hr;

import java.io.Serializable;
import java.text.Collator;
import java.util.Locale;

/**
 * 通讯录/参会人树中的员工节点。level 为所在层级（缩进用），isDefault、employeeChecked、
 * meetingPart（"1" 参会, "0" 不参会）为界面状态。
 */
public class EmployeeInfoBean extends BaseNode implements Comparable<EmployeeInfoBean>, Serializable {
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
    private String positionName;
    private int level;
    private boolean isDefault;
    private boolean employeeChecked;
    private String meetingPart;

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

    public String getPositionName() {
        return positionName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isEmployeeChecked() {
        return employeeChecked;
    }

    public void setEmployeeChecked(boolean employeeChecked) {
        this.employeeChecked = employeeChecked;
    }

    public void setMeetingPart(String meetingPart) {
        this.meetingPart = meetingPart;
    }

    /**
     * 按姓名排序（中文按拼音顺序），姓名为空的排在最后。
     */
    @Override
    public int compareTo(EmployeeInfoBean other) {
        if (chineseName == null || other.chineseName == null) {
            return chineseName == null ? (other.chineseName == null ? 0 : 1) : -1;
        }
        return Collator.getInstance(Locale.CHINA).compare(chineseName, other.chineseName);
    }
}
