/*
 * Carries one task, grouping its identity and status, schedule times, counts, the people and
 * points involved and the equipment concerned. It links to DeviceInfo both as one equModel and as
 * the equs list, and to WatchPointsBean both as one watchPoint and as the watchPoints list, with
 * pollingUsers alongside. Every field is a String or an object reference with plain accessors, so
 * nothing is computed, checked or kept in step, and each field stays null until set. As a
 * Serializable type, every object it holds, including the lists and their contents, must be
 * serializable for Java serialization to succeed.
 */
package com.welrator.chuangcom.model.device;

import java.io.Serializable;
import java.util.List;

public class MyTaskInfo implements Serializable {

	/**
	 * id, taskId, taskNo and taskRecordId are four separate identifiers; the class never derives
	 * one from another, so each has to be set on its own.
	 */
	private String id;
	private String taskRespStatus;
	private String equId;
	private String watchPointId;
	/**
	 * taskType, like the other status and type fields here, is a free string with no set of
	 * allowed codes enforced by this class.
	 */
	private  String taskType;

	public String getEquId() {
		return equId;
	}

	public void setEquId(String equId) {
		this.equId = equId;
	}

	public String getWatchPointId() {
		return watchPointId;
	}

	public void setWatchPointId(String watchPointId) {
		this.watchPointId = watchPointId;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	/**
	 * The single watchPoint and equModel sit beside the watchPoints and equs lists; nothing here
	 * checks that the single one is also a member of its list.
	 */
	private WatchPointsBean watchPoint;
	private DeviceInfo equModel;

	public WatchPointsBean getWatchPoint() {
		return watchPoint;
	}

	public void setWatchPoint(WatchPointsBean watchPoint) {
		this.watchPoint = watchPoint;
	}

	public DeviceInfo getEquModel() {
		return equModel;
	}

	public void setEquModel(DeviceInfo equModel) {
		this.equModel = equModel;
	}

	public String getTaskRespStatus() {
		return taskRespStatus;
	}

	public void setTaskRespStatus(String taskRespStatus) {
		this.taskRespStatus = taskRespStatus;
	}

	private String corpNo;
	private String executeEndTime;
	private String executeStartTime;

	
	/**
	 * isCheat is a String, not a boolean, so getIsCheat returns whatever text was set, or null,
	 * and callers have to compare strings.
	 */
	private String isCheat;
	private String lifeCycle;
	private String merchantBuildNo;
	private String merchantNo;
	private String oprUser;
	/**
	 * planTimes, realTimes and restTimes are counts held as text; restTimes is not derived from
	 * the other two here, and each returns only the text it was given.
	 */
	private String planTimes;
	private String pollingStatus;
	private String pollingType;
	private String realTimes;
	private String respUser;
	private String restTimes;
	private String startTime;
	private String taskId;
	private String taskName;
	private String taskNo;
	private String taskResp;
	private String taskStatus;
	private String taskRecordId;

	public String getTaskRecordId() {
		return taskRecordId;
	}

	public void setTaskRecordId(String taskRecordId) {
		this.taskRecordId = taskRecordId;
	}

	/**
	 * The setters store the caller's list reference and the getters hand back that same reference,
	 * so changes made through either side show in this task; lists never set are null, not empty.
	 */
	private List<DeviceInfo> equs;
	private List<PollingUsersBean> pollingUsers;
	private List<WatchPointsBean> watchPoints;



	public String getCorpNo() {
		return corpNo;
	}

	public void setCorpNo(String corpNo) {
		this.corpNo = corpNo;
	}

	public String getExecuteEndTime() {
		return executeEndTime;
	}

	public void setExecuteEndTime(String executeEndTime) {
		this.executeEndTime = executeEndTime;
	}

	public String getExecuteStartTime() {
		return executeStartTime;
	}

	public void setExecuteStartTime(String executeStartTime) {
		this.executeStartTime = executeStartTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsCheat() {
		return isCheat;
	}

	public void setIsCheat(String isCheat) {
		this.isCheat = isCheat;
	}

	public String getLifeCycle() {
		return lifeCycle;
	}

	public void setLifeCycle(String lifeCycle) {
		this.lifeCycle = lifeCycle;
	}

	public String getMerchantBuildNo() {
		return merchantBuildNo;
	}

	public void setMerchantBuildNo(String merchantBuildNo) {
		this.merchantBuildNo = merchantBuildNo;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public String getOprUser() {
		return oprUser;
	}

	public void setOprUser(String oprUser) {
		this.oprUser = oprUser;
	}

	public String getPlanTimes() {
		return planTimes;
	}

	public void setPlanTimes(String planTimes) {
		this.planTimes = planTimes;
	}

	public String getPollingStatus() {
		return pollingStatus;
	}

	public void setPollingStatus(String pollingStatus) {
		this.pollingStatus = pollingStatus;
	}

	public String getPollingType() {
		return pollingType;
	}

	public void setPollingType(String pollingType) {
		this.pollingType = pollingType;
	}

	public String getRealTimes() {
		return realTimes;
	}

	public void setRealTimes(String realTimes) {
		this.realTimes = realTimes;
	}

	public String getRespUser() {
		return respUser;
	}

	public void setRespUser(String respUser) {
		this.respUser = respUser;
	}

	public String getRestTimes() {
		return restTimes;
	}

	public void setRestTimes(String restTimes) {
		this.restTimes = restTimes;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	public String getTaskResp() {
		return taskResp;
	}

	public void setTaskResp(String taskResp) {
		this.taskResp = taskResp;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public List<DeviceInfo> getEqus() {
		return equs;
	}

	public void setEqus(List<DeviceInfo> equs) {
		this.equs = equs;
	}

	public List<PollingUsersBean> getPollingUsers() {
		return pollingUsers;
	}

	public void setPollingUsers(List<PollingUsersBean> pollingUsers) {
		this.pollingUsers = pollingUsers;
	}

	public List<WatchPointsBean> getWatchPoints() {
		return watchPoints;
	}

	public void setWatchPoints(List<WatchPointsBean> watchPoints) {
		this.watchPoints = watchPoints;
	}

}
