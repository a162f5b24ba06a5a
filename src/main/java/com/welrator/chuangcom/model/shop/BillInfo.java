/*
 * Holds one bill record as plain fields, with one getter and one setter for each field, so a
 * caller or JSON mapper can fill and read it. Setters store values as given with no checks. Every
 * field starts null until set, except billContentType, which starts at 0.
 */
package com.welrator.chuangcom.model.shop;

public class BillInfo {
    private String billHeader;      //单据抬头
    private String taxPayerId;        //纳税人识别号
    private String merchantNo;        //商户编号
    private String employeeId;        //创建人ID
    private String billReceiverEmail;        //单据接收人电邮
    private String billReceiverPhone;        //单据接收人电话
    /**
     * Kept as the string it arrives in; no date parsing or format check happens here.
     */
    private String createTime;
    private String id;              //id
    private String corpNo;        //所属公司id
    /**
     * An int, so an unset value reads as 0, which is neither of the two listed content types.
     */
    private int billContentType;        //单据内容类型（1 非明细  2 明细）

    public String getBillReceiverPhone() {
        return billReceiverPhone;
    }

    public void setBillReceiverPhone(String billReceiverPhone) {
        this.billReceiverPhone = billReceiverPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTaxPayerId() {
        return taxPayerId;
    }

    public void setTaxPayerId(String taxPayerId) {
        this.taxPayerId = taxPayerId;
    }

    public String getBillReceiverEmail() {
        return billReceiverEmail;
    }

    public void setBillReceiverEmail(String billReceiverEmail) {
        this.billReceiverEmail = billReceiverEmail;
    }


    /**
     * Returns the raw number; values other than 1 and 2 are not rejected here and must be handled
     * by callers.
     */
    public int getBillContentType() {
        return billContentType;
    }

    public void setBillContentType(int billContentType) {
        this.billContentType = billContentType;
    }

    public String getCorpNo() {
        return corpNo;
    }

    public void setCorpNo(String corpNo) {
        this.corpNo = corpNo;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBillHeader() {
        return billHeader;
    }

    public void setBillHeader(String billHeader) {
        this.billHeader = billHeader;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }
}
