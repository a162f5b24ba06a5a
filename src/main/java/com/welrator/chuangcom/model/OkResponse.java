/*
 * Generic read-only envelope whose content has type T; code is a String, so success checks must
 * use equals rather than ==.
 */
package com.welrator.chuangcom.model;

/**
 * 通用响应：code "1" 成功, "0" 失败；message 为提示；content 为数据。
 */
public class OkResponse<T> {
    private String code;
    private String message;
    private T content;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContent() {
        return content;
    }
}
