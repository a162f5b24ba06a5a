/*
 * Holds one list entry as Gson binds it, mostly as plain strings, and orders entries by apply time
 * with the latest first. compareTo parses both applyTime values with a fresh "yyyy-MM-dd HH:mm"
 * formatter on each call and returns 1 when the other entry is later, so a sort puts later entries
 * ahead. Serializable lets the object be written out with its nested lists, which works only if
 * every nested element type is serializable too.
 */
package com.welrator.chuangcom.model.hr;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * function: 待办和已办实体类
 */

public class WfqdInfo implements Serializable, Comparable<WfqdInfo> {

    @SerializedName("applyTime")
    private String mApplyTime;
    @SerializedName("applyType")
    private String mApplyType;
    /**
     * Typed as List<Object>, so Gson fills these with its own generic values, such as maps for
     * JSON objects and Double for numbers. Callers must cast each element.
     */
    @SerializedName("approvers")
    private List<Object> mApprovers;
    @SerializedName("cc")
    private List<Object> mCc;
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("processes")
    private List<Object> mProcesses;
    @SerializedName("startTime")
    private String mStartTime;
    @SerializedName("taskState")
    private String mTaskState;
    @SerializedName("times")
    private String mTimes;
    @SerializedName("type")
    private String mType;
    @SerializedName("taskApproveNodeId")
    private String taskApproveNodeId;
    @SerializedName("employeeId")
    private String employeeId;
    private String endTime;
    private String bkTime;
    private List<ShowAttrInfo> showAttr;
    private String dataFormat;
    private String approveProcessId;
    private String heXiaoStatus;
    private ApproveTaskInfo jsonApproveTaskTimeInterval;

    public ApproveTaskInfo getJsonApproveTaskTimeInterval() {
        return jsonApproveTaskTimeInterval;
    }

    public void setJsonApproveTaskTimeInterval(ApproveTaskInfo jsonApproveTaskTimeInterval) {
        this.jsonApproveTaskTimeInterval = jsonApproveTaskTimeInterval;
    }

    public String getHeXiaoStatus() {
        return heXiaoStatus;
    }

    public void setHeXiaoStatus(String heXiaoStatus) {
        this.heXiaoStatus = heXiaoStatus;
    }

    public String getApproveProcessId() {
        return approveProcessId;
    }

    public void setApproveProcessId(String approveProcessId) {
        this.approveProcessId = approveProcessId;
    }

    public String getDataFormat() {
        return dataFormat;
    }

    public void setDataFormat(String dataFormat) {
        this.dataFormat = dataFormat;
    }

    public List<ShowAttrInfo> getShowAttr() {
        return showAttr;
    }

    public void setShowAttr(List<ShowAttrInfo> showAttr) {
        this.showAttr = showAttr;
    }

    public String getBkTime() {
        return bkTime;
    }

    public void setBkTime(String bkTime) {
        this.bkTime = bkTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTaskApproveNodeId() {
        return taskApproveNodeId;
    }

    public void setTaskApproveNodeId(String taskApproveNodeId) {
        this.taskApproveNodeId = taskApproveNodeId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getApplyTime() {
        return mApplyTime;
    }

    public void setApplyTime(String applyTime) {
        mApplyTime = applyTime;
    }

    public String getApplyType() {
        return mApplyType;
    }

    public void setApplyType(String applyType) {
        mApplyType = applyType;
    }

    public List<Object> getApprovers() {
        return mApprovers;
    }

    public void setApprovers(List<Object> approvers) {
        mApprovers = approvers;
    }

    public List<Object> getCc() {
        return mCc;
    }

    public void setCc(List<Object> cc) {
        mCc = cc;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public List<Object> getProcesses() {
        return mProcesses;
    }

    public void setProcesses(List<Object> processes) {
        mProcesses = processes;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public String getTaskState() {
        return mTaskState;
    }

    public void setTaskState(String taskState) {
        mTaskState = taskState;
    }

    public String getTimes() {
        return mTimes;
    }

    public void setTimes(String times) {
        mTimes = times;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    /**
     * Example: this entry at 09:30 and the other at 10:15 on the same day makes after true and
     * returns 1, so this entry sorts behind the other. Swapping the two returns -1.
     */
    @Override
    public int compareTo(@NonNull WfqdInfo wfqdInfo) {
        // The pattern stops at minutes, and parse need not consume the whole text. So trailing
        // seconds are ignored, and two entries that differ only in seconds compare as 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            boolean after = sdf.parse(wfqdInfo.getApplyTime()).after(sdf.parse(mApplyTime));
            if (after) {
                return 1;
            } else if (sdf.parse(wfqdInfo.getApplyTime()).equals(sdf.parse(mApplyTime))) {
                return 0;
            } else {
                // Only an earlier other time lands here; two items with the same minute compare
                // as 0 above.
                return -1;
            }
        } catch (ParseException e) {
            // An unparseable time on either side lands here and falls through to return 0, so that
            // entry compares equal to the one it is checked against.
            e.printStackTrace();
        }
        return 0;
    }
}
