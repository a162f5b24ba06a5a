/*
 * Read-only access record holding an employee name, an access time string and an integer sort
 * value.
 */
package com.welrator.chuangcom.model;

public class SeqRecordInfo {

	private String employeeName;
	private String accessTime;
	private int sort;
	
	public String getEmployeeName() {
		return employeeName;
	}

	public String getAccessTime() {
		return accessTime;
	}

	public int getSort() {
		return sort;
	}
}
