/*
 * Holds one attendance record as plain strings: morning and afternoon start and end times with an
 * exception type for each half, first and last punch times, a photo URL, the work date, sequence
 * type, work time and work type, plus the nested Employee for the person's name. Every value is
 * kept exactly as set, with no parsing, checking or defaults, so a field never set reads back as
 * null. Callers fill it through the setters and read it through the getters, and no method depends
 * on another or on the order of calls.
 */
package com.welrator.chuangcom.model.attendance;

public class SeqRecordInfo {

	/**
	 * Times and dates are text, so any format check or comparison between the morning, afternoon
	 * and punch times has to be done by the caller.
	 */
	private String amEndTime;
	private String amExceptionType;
	private String amStartTime;
	private String elasticLength;
	/**
	 * Only a reference is held: the Employee passed to setEmployee is the same object getEmployee
	 * returns, so changes made to it show through this record.
	 */
	private Employee employee;
	private String firstPunchTime;
	private String id;
	private String lastPunchTime;
	private String photoUrl;
	private String pmEndTime;
	private String pmExceptionType;
	private String pmStartTime;
	private String workDate;
	private String workSeqType;
	private String workTime;
	private String workType;
	
	public String getAmExceptionType() {
		return amExceptionType;
	}
	
	public void setAmExceptionType(String amExceptionType) {
		this.amExceptionType = amExceptionType;
	}
	
	public String getPmExceptionType() {
		return pmExceptionType;
	}
	
	public void setPmExceptionType(String pmExceptionType) {
		this.pmExceptionType = pmExceptionType;
	}
	
	public String getElasticLength() {
		return elasticLength;
	}
	
	public void setElasticLength(String elasticLength) {
		this.elasticLength = elasticLength;
	}
	
	public String getPhotoUrl() {
		return photoUrl;
	}
	
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getAmEndTime() {
		return amEndTime;
	}

	public void setAmEndTime(String amEndTime) {
		this.amEndTime = amEndTime;
	}

	public String getAmStartTime() {
		return amStartTime;
	}

	public void setAmStartTime(String amStartTime) {
		this.amStartTime = amStartTime;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}

	public String getFirstPunchTime() {
		return firstPunchTime;
	}

	public void setFirstPunchTime(String firstPunchTime) {
		this.firstPunchTime = firstPunchTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLastPunchTime() {
		return lastPunchTime;
	}

	public void setLastPunchTime(String lastPunchTime) {
		this.lastPunchTime = lastPunchTime;
	}

	public String getPmEndTime() {
		return pmEndTime;
	}

	public void setPmEndTime(String pmEndTime) {
		this.pmEndTime = pmEndTime;
	}

	public String getPmStartTime() {
		return pmStartTime;
	}

	public void setPmStartTime(String pmStartTime) {
		this.pmStartTime = pmStartTime;
	}

	public String getWorkDate() {
		return workDate;
	}

	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}

	public String getWorkSeqType() {
		return workSeqType;
	}

	public void setWorkSeqType(String workSeqType) {
		this.workSeqType = workSeqType;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getWorkType() {
		return workType;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	/**
	 * Being a static nested class, an Employee can be created without an enclosing record; it
	 * holds only chineseName, which is null until set.
	 */
	public static class Employee {

		private String chineseName;

		public String getChineseName() {

			return chineseName;
		}

		public void setChineseName(String chineseName) {

			this.chineseName = chineseName;
		}

	}

}
