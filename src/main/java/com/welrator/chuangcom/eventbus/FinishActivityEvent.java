/*
 * Event carrying one message string that cannot change after construction.
 */
package com.welrator.chuangcom.eventbus;

public class FinishActivityEvent {

    private final String msg;

    public FinishActivityEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
