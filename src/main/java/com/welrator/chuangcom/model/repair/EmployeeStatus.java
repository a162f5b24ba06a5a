/*
 * Maps the status codes "0" to "2" to their display text. Each static lookup scans values()
 * without breaking and keeps the last match.
 */
package com.welrator.chuangcom.model.repair;

public enum EmployeeStatus {
	FREE("0","空闲"),
	READY("1","待维修"),
	REPAIRING("2","维修中");

	private String code;
	private String content;

	EmployeeStatus(String code, String content) {
		this.code = code;
		this.content = content;
	}

	/**
	 * An unknown or null code matches nothing and returns an empty string. getValue below returns
	 * null instead, so check its result before switching on it.
	 */
	public static String getContent(String code){
		EmployeeStatus[] values = EmployeeStatus.values();
		String content = "";
		for (int i=0;i<values.length;i++){
			if (values[i].code.equals(code)){
				content = values[i].content;
			}
		}
		return content;
	}

	public static String getCode(String content){
		EmployeeStatus[] values = EmployeeStatus.values();
		String code = "";
		for (int i=0;i<values.length;i++){
			if (values[i].content.equals(content)){
				code = values[i].code;
			}
		}
		return code;
	}

	public static EmployeeStatus getValue(String code){
		EmployeeStatus[] values = EmployeeStatus.values();
		EmployeeStatus status = null;
		for (int i=0;i<values.length;i++){
			if (values[i].code.equals(code)){
				status = values[i];
			}
		}
		return status;
	}
}
