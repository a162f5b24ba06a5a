/*
 * Holds one statistics row as strings stored as given: a count, corporation and employee names, a
 * repairer id and a photo URL.
 */
package com.welrator.chuangcom.model.repair;

import java.io.Serializable;

public class StatisticItem implements Serializable {
	/**
	 * count is text, so sorting rows by it as strings puts "10" before "9". Parse it to a number
	 * before comparing or summing.
	 */
	private String count;
	private String corpName;
	private String employeeName;
	private String repairerId;
	private String photoUrl;

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getEmployeeName() {
        return employeeName;
    }
    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }
    public String getRepairerId() {
        return repairerId;
    }
    public void setRepairerId(String repairerId) {
        this.repairerId = repairerId;
    }

    public String getCount() {
        return count;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public String getCorpName() {
        return corpName;
    }
    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }
}
