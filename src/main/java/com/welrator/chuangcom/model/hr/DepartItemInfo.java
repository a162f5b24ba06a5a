/*
 * Carries one department's id and name; both can only be read, and the class is Serializable.
 */
package com.welrator.chuangcom.model.hr;

import java.io.Serializable;

/**
 * 部门（团队考勤统计用）。
 */
public class DepartItemInfo implements Serializable {
    private String departId;
    private String departName;

    public String getDepartId() {
        return departId;
    }

    public String getDepartName() {
        return departName;
    }
}
