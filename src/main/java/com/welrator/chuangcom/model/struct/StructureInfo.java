/*
 * Describes one department node in a company tree: its identity, level, name and creation time,
 * the employees directly under it, and its child departments. The child departments are nodes of
 * this same type, so a whole tree hangs off one root and is walked by recursing through
 * getChildDeparts. The node also carries resId, isShowLv, isShowBack, lvHeight and datas, which
 * nothing here derives; they hold whatever callers set. The class is Serializable, so any list it
 * holds, including every element of datas, must also be serializable when the object is written.
 */
package com.welrator.chuangcom.model.struct;

import java.io.Serializable;
import java.util.List;

public class StructureInfo implements Serializable {

    /**
     * A fixed version id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Exposed as getEmpCount and setEmpCount rather than under its own name, and kept as a String,
     * not a number.
     */
    private String count;     //公司部门树附带的员工数量
    private int resId;     //资源id
    private String departNo;
    /**
     * Null until set; each entry is itself a StructureInfo with its own children, so the tree has
     * no fixed depth.
     */
    private List<StructureInfo> childDeparts;
    private List<StructureDetail> employees;
    //部门相关
    private String createTime;        //部门创建时间（创建该部门的时间）
    private String departLevel;        //部门层级,如1
    private String id;        //id,创建部门的id
    private String departName;        //部门名称
    /**
     * The setters for the two boolean fields drop the is prefix: setShowLv writes this field and
     * setShowBack writes isShowBack.
     */
    private boolean isShowLv;
    private boolean isShowBack;
    private String merchantNo;        //商户编号
    /**
     * Typed as Object, so elements of any type are accepted and nothing here checks them.
     */
    private List<Object> datas;
    private int lvHeight;

    public int getLvHeight() {
        return lvHeight;
    }

    public void setLvHeight(int lvHeight) {
        this.lvHeight = lvHeight;
    }

    public List<Object> getDatas() {
        return datas;
    }

    public void setDatas(List<Object> datas) {
        this.datas = datas;
    }

    public boolean isShowBack() {
        return isShowBack;
    }

    public void setShowBack(boolean showBack) {
        isShowBack = showBack;
    }

    public boolean isShowLv() {
        return isShowLv;
    }

    public void setShowLv(boolean showLv) {
        isShowLv = showLv;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getEmpCount() {
        return count;
    }

    public void setEmpCount(String count) {
        this.count = count;
    }

    public String getDepartNo() {
        return departNo;
    }

    public void setDepartNo(String departNo) {
        this.departNo = departNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDepartLevel() {
        return departLevel;
    }

    public void setDepartLevel(String departLevel) {
        this.departLevel = departLevel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public List<StructureDetail> getEmployees() {
        return employees;
    }

    public void setEmployees(List<StructureDetail> employees) {
        this.employees = employees;
    }

    public List<StructureInfo> getChildDeparts() {
        return childDeparts;
    }

    public void setChildDeparts(List<StructureInfo> childDeparts) {
        this.childDeparts = childDeparts;
    }
}
