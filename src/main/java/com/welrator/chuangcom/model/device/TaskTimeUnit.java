/*
 * Maps codes "1" to "5" to period labels for one week, one month, three months, half a year and
 * one year, with static lookups from code to label, from label to code and from code to constant.
 */
package com.welrator.chuangcom.model.device;

public enum TaskTimeUnit {

	ALL("1", "一周"), INITIATED("2", "一个月"), READY("3", "三个月"), STARTED("4", "半年"), FINISHED(
			"5", "一年");

	private String code;

	private String content;

	TaskTimeUnit(String code, String content) {
		this.code = code;
		this.content = content;
	}

	public static String getContent(String code) {
		TaskTimeUnit[] taskTimeUnit = values();
		String content = "";
		for (int i = 0; i < taskTimeUnit.length; i++) {
			if (taskTimeUnit[i].code.equals(code)) {
				content = taskTimeUnit[i].content;
			}
		}
		return content;
	}

	public static String getCode(String content) {
		String code = "";
		TaskTimeUnit[] taskTimeUnit = values();
		for (int i = 0; i < taskTimeUnit.length; i++) {
			if (taskTimeUnit[i].content.equals(content)) {
				code = taskTimeUnit[i].code;
			}
		}
		return code;
	}

	/**
	 * Scans all constants and returns the last one whose code equals the argument, so
	 * getValue("4") gives STARTED, whose label is 半年, and an unknown code gives null.
	 */
	public static TaskTimeUnit getValue(String code) {
		TaskTimeUnit[] taskTimeUnit = values();
		TaskTimeUnit value = null;
		for (int i = 0; i < taskTimeUnit.length; i++) {
			if (taskTimeUnit[i].code.equals(code)) {
				value = taskTimeUnit[i];
			}
		}
		return value;
	}
}
