/*
 * Event carrying a single message string, fixed once at construction.
 */
package com.welrator.chuangcom.eventbus;

public class CancleEvent {
    private final String msg;

    public CancleEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
