/*
 * Plain mutable record for one service menu entry, with a getter and setter for each of its
 * seventeen fields and no logic of its own. Parent links are held as strings through funPid and
 * parentFunction, so building any menu tree and ordering entries by seq are left to callers.
 * Fields not set stay null, while disabled defaults to false and seq to 0.
 */
package com.welrator.chuangcom.model;

// 服务目录实体信息
public class ServiceMenuInfo {
    private String buttonId;  //按钮ID
    private String corpNo;    //组织编号
    private String createTime;  //创建时间
    /**
     * Primitive boolean, so an entry is treated as enabled until setDisabled(true) is called.
     */
    private boolean disabled;   //是否禁用
    private String funIcon;    //图标对应的名称
    /**
     * Stored as a string rather than a number, so comparing levels numerically needs explicit
     * parsing by the caller.
     */
    private String funLevel;   //菜单级别
    private String funName;    //菜单名称
    private String funPid;     //父菜单id
    /**
     * Has no inline note; it is held as free text like the other string fields.
     */
    private String funRoleType;
    private String funUrl;       //URL地址
    private String funViewType;    //格式类型
    private String iconUrl;        //图标url
    private String id;
    /**
     * A string, not a boolean, so callers must compare it against whatever marker values the data
     * uses.
     */
    private String isMenu;           //是否菜单
    private String merchantNo;       //商户编号
    private String parentFunction;   //父功能
    /**
     * Primitive int defaulting to 0, so an entry whose seq was never set sorts as 0 in any
     * ordering by this field.
     */
    private int seq;            //序列号


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getCorpNo() {
        return corpNo;
    }

    public void setCorpNo(String corpNo) {
        this.corpNo = corpNo;
    }

    public String getFunLevel() {
        return funLevel;
    }

    public void setFunLevel(String funLevel) {
        this.funLevel = funLevel;
    }

    public String getFunIcon() {
        return funIcon;
    }

    public void setFunIcon(String funIcon) {
        this.funIcon = funIcon;
    }

    public String getButtonId() {
        return buttonId;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getFunPid() {
        return funPid;
    }

    public void setFunPid(String funPid) {
        this.funPid = funPid;
    }

    public String getParentFunction() {
        return parentFunction;
    }

    public void setParentFunction(String parentFunction) {
        this.parentFunction = parentFunction;
    }

    public String getFunViewType() {
        return funViewType;
    }

    public void setFunViewType(String funViewType) {
        this.funViewType = funViewType;
    }

    public String getFunRoleType() {
        return funRoleType;
    }

    public void setFunRoleType(String funRoleType) {
        this.funRoleType = funRoleType;
    }

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public String getFunUrl() {
        return funUrl;
    }

    public void setFunUrl(String funUrl) {
        this.funUrl = funUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsMenu() {
        return isMenu;
    }

    public void setIsMenu(String isMenu) {
        this.isMenu = isMenu;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * Boolean accessor uses the is prefix, so the property name seen by bean tools is disabled.
     */
    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
