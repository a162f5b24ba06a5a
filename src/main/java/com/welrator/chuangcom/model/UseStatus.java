/*
 * Maps visitor use-status codes to their Chinese labels in both directions. Each lookup scans the
 * constants in declaration order; getContents lists all five labels, starting with the ALL label.
 * An unmatched code or label gives an empty string.
 */
package com.welrator.chuangcom.model;

import java.util.ArrayList;
import java.util.List;

public enum UseStatus {

    /**
     * ALL carries an empty code, so getCode returns the same empty string for the ALL label as for
     * a label it does not know.
     */
    ALL("", "全部"),
    NO_USER("0", "未使用"),
    COMED("1", "已使用"),
    EXPIRED("3", "已失效"),
    UN_DONE("4", "已撤销");

    private String code;
    private String content;

    UseStatus(String code, String content) {
        this.code = code;
        this.content = content;
    }

    /**
     * Scans every constant without stopping early; labels are unique, so at most one matches. For
     * example, getCode with the third label returns "1", and a null label matches nothing and
     * returns "".
     */
    public static String getCode(String content) {
        String code = "";
        for (UseStatus attStateEnum : UseStatus.values()) {
            if (attStateEnum.content.equals(content)) {
                code = attStateEnum.code;
            }
        }

        return code;
    }

    /**
     * Returns a new list on each call, in declaration order, so index 0 is always the ALL label.
     */
    public static List<String> getContents() {
        List<String> strings = new ArrayList<>();

        for (UseStatus attStateEnum : UseStatus.values()) {
            strings.add(attStateEnum.content);
        }
        return strings;
    }

    /**
     * Compares by the stored code, so getContent("3") gives the EXPIRED label, while
     * getContent("2") or null returns "" because no constant matches.
     */
    public static String getContent(String code) {
        String content = "";
        for (UseStatus attStateEnum : UseStatus.values()) {
            if (attStateEnum.code.equals(code)) {
                content = attStateEnum.content;
            }
        }

        return content;
    }
}
