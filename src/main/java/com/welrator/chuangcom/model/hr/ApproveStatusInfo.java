/*
 * Holds one step of an approval timeline. It is set once by the constructor and has no setters, so
 * a step never changes after it is built.
 */
package com.welrator.chuangcom.model.hr;

import java.io.Serializable;

/**
 * 审批流程中的一个节点：type 节点类型（"init" 为发起），names 处理人，status 状态码，time 时间。
 */
public class ApproveStatusInfo implements Serializable {
    private String type;
    private String names;
    private String status;
    private String time;

    /**
     * The arguments are stored as given, with no check for null or format.
     */
    public ApproveStatusInfo(String type, String names, String status, String time) {
        this.type = type;
        this.names = names;
        this.status = status;
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public String getNames() {
        return names;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
