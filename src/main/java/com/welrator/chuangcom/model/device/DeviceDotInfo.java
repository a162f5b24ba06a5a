/*
 * Holds one checked item of a device task as strings: which equipment, equipment parameter, task
 * and task record it belongs to, the item's name, type and standard, and how it was answered. It
 * carries no logic; each field is set and read through its own accessor pair and stays null until
 * set. It implements Serializable so instances can pass through Java serialization, which needs
 * every field to be serializable, true here because all of them are String.
 */
package com.welrator.chuangcom.model.device;

import java.io.Serializable;

public class DeviceDotInfo implements Serializable {

	private String corpNo;
	private String createTime;
	private String detailName;
	private String detailResp;
	private String detailStandard;
	private String detailType;
	/**
	 * equId and equParamId are references by id only; the equipment and parameter objects they
	 * point to are not held here.
	 */
	private String equId;
	private String equParamId;
	private String id;
	private String merchantNo;
	/**
	 * respStatus, respTime, respType and respUser record the answer to this item; status and type
	 * are free strings with no allowed codes enforced by this class.
	 */
	private String respStatus;
	private String respTime;
	private String respType;
	private String respUser;
	/**
	 * taskId and taskRecordId are separate ids, and nothing here derives one from the other, so
	 * each has to be set on its own.
	 */
	private String taskId;
	private String taskRecordId;
	/**
	 * respValue and pics are kept apart from detailResp and carry no format rule in this class.
	 */
	private String respValue;
	private String pics;

	public String getRespValue() {
		return respValue;
	}

	public void setRespValue(String respValue) {
		this.respValue = respValue;
	}

	public String getPics() {
		return pics;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public String getCorpNo() {
		return corpNo;
	}

	public void setCorpNo(String corpNo) {
		this.corpNo = corpNo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDetailName() {
		return detailName;
	}

	public void setDetailName(String detailName) {
		this.detailName = detailName;
	}

	public String getDetailResp() {
		return detailResp;
	}

	public void setDetailResp(String detailResp) {
		this.detailResp = detailResp;
	}

	public String getDetailStandard() {
		return detailStandard;
	}

	public void setDetailStandard(String detailStandard) {
		this.detailStandard = detailStandard;
	}

	public String getDetailType() {
		return detailType;
	}

	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}

	public String getEquId() {
		return equId;
	}

	public void setEquId(String equId) {
		this.equId = equId;
	}

	public String getEquParamId() {
		return equParamId;
	}

	public void setEquParamId(String equParamId) {
		this.equParamId = equParamId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public String getRespStatus() {
		return respStatus;
	}

	public void setRespStatus(String respStatus) {
		this.respStatus = respStatus;
	}

	public String getRespTime() {
		return respTime;
	}

	public void setRespTime(String respTime) {
		this.respTime = respTime;
	}

	public String getRespType() {
		return respType;
	}

	public void setRespType(String respType) {
		this.respType = respType;
	}

	public String getRespUser() {
		return respUser;
	}

	public void setRespUser(String respUser) {
		this.respUser = respUser;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskRecordId() {
		return taskRecordId;
	}

	public void setTaskRecordId(String taskRecordId) {
		this.taskRecordId = taskRecordId;
	}

}
