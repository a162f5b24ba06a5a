/*
 * Receives response text on success, or a message and state code.
 */
package com.welrator.chuangcom.net;

public interface NetCallBack {
    void successCallBack(String info);

    void failedCallBack(String errMsg, int state);
}
