/*
 * Extends Employee with a position name and tree-display state, and implements INode so an
 * employee can sit in the same tree as the departments.
 */
package com.welrator.chuangcom.model.hr;

import com.welrator.chuangcom.model.struct.Employee;

/**
 * 通讯录/参会人树中的员工节点。level 为所在层级（缩进用），isDefault、employeeChecked、
 * meetingPart（"1" 参会, "0" 不参会）为界面状态。
 */
public class EmployeeInfoBean extends Employee implements INode {
    private String positionName;
    /**
     * Stays 0 until setLevel assigns the depth used for indentation.
     */
    private int level;
    /**
     * Both flags default to false on a new instance.
     */
    private boolean isDefault;
    private boolean employeeChecked;
    private String meetingPart;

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

    /**
     * setDefault and isDefault follow boolean bean naming for the isDefault field.
     */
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
}
