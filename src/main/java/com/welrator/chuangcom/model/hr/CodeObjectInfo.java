/*
 * Holds one approval task entry as a mutable bean: approver id list, level, real approver id,
 * approval time, reason, id, approver type and task state, with accessors that store and return
 * values unchecked.
 */
package com.welrator.chuangcom.model.hr;

import java.util.List;

public class CodeObjectInfo {

    /**
     * Elements are plain Object, so callers must check each element's type before casting; the
     * list is kept by reference and is null until set.
     */
    private List<Object> objId;
    private String level;
    /**
     * Separate from the objId list, so it is not checked to be one of its entries.
     */
    private String realApproverId;
    private String approveTime;
    private String reason;
    private String id;
    private String approverType;
    private String taskState;

    public String getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(String approveTime) {
        this.approveTime = approveTime;
    }

    public String getApproverType() {
        return approverType;
    }

    public void setApproverType(String approverType) {
        this.approverType = approverType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<Object> getObjId() {
        return objId;
    }

    public void setObjId(List<Object> objId) {
        this.objId = objId;
    }

    public String getRealApproverId() {
        return realApproverId;
    }

    public void setRealApproverId(String realApproverId) {
        this.realApproverId = realApproverId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }
}
