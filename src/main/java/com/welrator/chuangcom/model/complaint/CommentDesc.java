/*
 * Maps five string codes, "1" to "5", to rating labels running from 糟糕 (terrible) to 非常好 (very
 * good), with static lookups from code to label, from label to code and from code to constant.
 */
package com.welrator.chuangcom.model.complaint;

public enum CommentDesc {

	ALL("1", "糟糕"), INITIATED("2", "不满"), READY("3", "一般"), STARTED("4", "很棒"), FINISHED(
			"5", "非常好");

	private String code;

	private String content;

	CommentDesc(String code, String content) {
		this.code = code;
		this.content = content;
	}

	/**
	 * Scans every constant and keeps the last match; an unknown or null code returns the empty
	 * string, while getContent("3") gives "一般".
	 */
	public static String getContent(String code) {
		CommentDesc[] commentDesc = values();
		String content = "";
		for (int i = 0; i < commentDesc.length; i++) {
			if (commentDesc[i].code.equals(code)) {
				content = commentDesc[i].content;
			}
		}
		return content;
	}

	public static String getCode(String content) {
		String code = "";
		CommentDesc[] commentDesc = values();
		for (int i = 0; i < commentDesc.length; i++) {
			if (commentDesc[i].content.equals(content)) {
				code = commentDesc[i].code;
			}
		}
		return code;
	}

	public static CommentDesc getValue(String code) {
		CommentDesc[] commentDesc = values();
		CommentDesc value = null;
		for (int i = 0; i < commentDesc.length; i++) {
			if (commentDesc[i].code.equals(code)) {
				value = commentDesc[i];
			}
		}
		return value;
	}

}
