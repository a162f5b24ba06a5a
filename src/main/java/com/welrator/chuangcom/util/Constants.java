/*
 * Holds one app-wide int code for an event-bus message.
 */
package com.welrator.chuangcom.util;

public class Constants {
    /**
     * eventbus取消订单
     */
    public static final int EVENT_BUS_CANCLE_ORDER =0x0001;


}
