/*
 * Represents a department node in a contact tree. It holds data from the server (name, count,
 * child departments, employees) beside screen state (depth, checked, default flag). It extends
 * BaseParentNode and is itself Serializable.
 */
package com.welrator.chuangcom.model.hr;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录/参会人树中的部门节点。childDeparts、employees 来自服务器；展开树时的子节点保存在
 * BaseParentNode 中（不参与序列化）。level、deptChecked、hasDefault 为界面状态。
 */
public class DeptInfoBean extends BaseParentNode implements Serializable {
    private String departName;
    /**
     * The count arrives as a string, not a number, so it must be parsed before any arithmetic.
     */
    private String count;
    /**
     * Children use this same type, so the structure nests as deep as the data goes.
     */
    private List<DeptInfoBean> childDeparts;
    private List<EmployeeInfoBean> employees;
    /**
     * Stays 0 until setLevel is called, so whatever builds the tree must assign each node's depth.
     */
    private int level;
    private boolean deptChecked;
    /**
     * Both UI flags default to false.
     */
    private boolean hasDefault;

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public String getCount() {
        return count;
    }

    public List<DeptInfoBean> getChildDeparts() {
        return childDeparts;
    }

    public void setChildDeparts(List<DeptInfoBean> childDeparts) {
        this.childDeparts = childDeparts;
    }

    public List<EmployeeInfoBean> getEmployees() {
        return employees;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isDeptChecked() {
        return deptChecked;
    }

    public void setDeptChecked(boolean deptChecked) {
        this.deptChecked = deptChecked;
    }

    public boolean isHasDefault() {
        return hasDefault;
    }

    public void setHasDefault(boolean hasDefault) {
        this.hasDefault = hasDefault;
    }
}
