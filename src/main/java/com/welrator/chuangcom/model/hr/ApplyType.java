/*
 * Maps the four apply kinds to a code and a display text, with static lookups in both directions.
 */
package com.welrator.chuangcom.model.hr;

public enum ApplyType {
    LEAVE("LEAVE", "请假"),
    TRAVEL("TRAVEL", "出差"),
    OUTSIDE("OUTSIDE", "外勤"),
    OVERTIME("OVERTIME", "加班");

    private String code;
    private String content;

    ApplyType(String code, String content) {
        this.code = code;
        this.content = content;
    }

    /**
     * Scans every constant and keeps the last match; an unknown or null code gives an empty
     * string, e.g. getContent("TRAVEL") returns TRAVEL's text, while getContent("X") returns an
     * empty string.
     */
    public static String getContent(String code) {
        String content = "";
        for (int i = 0; i < ApplyType.values().length; i++) {
            if (ApplyType.values()[i].code.equals(code)) {
                content = ApplyType.values()[i].content;
            }
        }
        return content;
    }

    /**
     * Matches the display text exactly, so passing a code such as "LEAVE" finds nothing and
     * returns an empty string.
     */
    public static String getCode(String content) {
        String code = "";
        for (int i = 0; i < ApplyType.values().length; i++) {
            if (ApplyType.values()[i].content.equals(content)) {
                code = ApplyType.values()[i].code;
            }
        }
        return code;
    }

    /**
     * Unlike the two string lookups, an unknown or null code gives null here, so callers must
     * check before use.
     */
    public static ApplyType getValue(String code) {
        ApplyType applyType = null;
        for (int i = 0; i < ApplyType.values().length; i++) {
            if (ApplyType.values()[i].code.equals(code)) {
                applyType = ApplyType.values()[i];
            }
        }
        return applyType;
    }
}
