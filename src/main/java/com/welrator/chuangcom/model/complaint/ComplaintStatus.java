/*
 * Maps complaint status codes "0" to "4" to their labels, from 待处理 (pending) to 已取消 (cancelled),
 * with static lookups in both directions and from code to constant.
 */
package com.welrator.chuangcom.model.complaint;

/**
 * 
 * 投诉举报状态
 * 
 */
public enum ComplaintStatus {
	WAINT_DEAL("0", "待处理"), HANDLING("1", "处理中"), HANDLED("2", "已处理"), FINISHED(
			"3", "已完成"), CANCELED("4", "已取消");

	private String code;

	private String content;

	ComplaintStatus(String code, String content) {
		this.code = code;
		this.content = content;
	}

	public static String getContent(String code) {
		ComplaintStatus[] complaintStatus = values();
		String content = "";
		for (int i = 0; i < complaintStatus.length; i++) {
			if (complaintStatus[i].code.equals(code)) {
				content = complaintStatus[i].content;
			}
		}
		return content;
	}

	/**
	 * Matches on the exact label text, so getCode("已完成") returns "3", while any label not listed
	 * returns the empty string.
	 */
	public static String getCode(String content) {
		String code = "";
		ComplaintStatus[] complaintStatus = values();
		for (int i = 0; i < complaintStatus.length; i++) {
			if (complaintStatus[i].content.equals(content)) {
				code = complaintStatus[i].code;
			}
		}
		return code;
	}

	/**
	 * Returns null rather than throwing when no code matches, so callers must check the result
	 * before use.
	 */
	public static ComplaintStatus getValue(String code) {
		ComplaintStatus[] complaintStatus = values();
		ComplaintStatus value = null;
		for (int i = 0; i < complaintStatus.length; i++) {
			if (complaintStatus[i].code.equals(code)) {
				value = complaintStatus[i];
			}
		}
		return value;
	}
}
