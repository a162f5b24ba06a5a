/*
 * Immutable event carrying a code and a message, both fixed at construction.
 */
package com.welrator.chuangcom.eventbus;

/**
 * 审批列表页离开时发出, 通知办公页刷新待办/未读数量
 */
public class ApplyEvent {
    private final int code;
    private final String msg;

    public ApplyEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
