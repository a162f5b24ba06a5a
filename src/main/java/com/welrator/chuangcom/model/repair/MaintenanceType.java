/*
 * Holds one repair or complaint category as an id/name pair set by the constructor, plus a check
 * flag that starts false.
 */
package com.welrator.chuangcom.model.repair;

import java.io.Serializable;

/**
 * 报修/投诉的分类，来自服务器返回的字典：id 为键，name 为显示的值。
 * check 为界面选中状态。
 */
public class MaintenanceType implements Serializable {
    private String id;
    private String name;
    private boolean check;

    /**
     * Neither id nor name has a setter, so both are fixed after construction.
     */
    public MaintenanceType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
