/*
 * Holds six string fields with plain getters and setters. timeNum keeps a count as text next to
 * its unit, and nothing here parses, converts or checks any value, so a caller must parse timeNum
 * itself before using it as a number.
 */
package com.welrator.chuangcom.model.hr.leave;

public class TimePriod {

	private String code;
	private String message;
	private String swapRulerId;
	private String swapType;
	private String timeNum;
	private String unit;

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSwapRulerId() {
		return swapRulerId;
	}

	public void setSwapRulerId(String swapRulerId) {
		this.swapRulerId = swapRulerId;
	}

	public String getTimeNum() {
		return timeNum;
	}

	public void setTimeNum(String timeNum) {
		this.timeNum = timeNum;
	}

	public String getSwapType() {
		return swapType;
	}

	public void setSwapType(String swapType) {
		this.swapType = swapType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
