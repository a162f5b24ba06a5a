/*
 * Describes one person who carries out a task, with name, position, phone and photo; every field
 * is exposed through a getter only.
 */
package com.welrator.chuangcom.model.device;

import java.io.Serializable;

/**
 * 任务的执行人员。check 为勾选状态，列表处于勾选模式时显示。
 */
public class PollingUsersBean implements Serializable {
    private String userName;
    private String position;
    private String phone;
    private String photoUrl;
    /**
     * Defaults to false, so a person reads as unchecked unless the data sets it.
     */
    private boolean check;

    public String getUserName() {
        return userName;
    }

    public String getPosition() {
        return position;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public boolean isCheck() {
        return check;
    }
}
