/*
 * Immutable event pairing an int code with a typed payload; only the code has a getter.
 */
package com.welrator.chuangcom.model;

/**
 * EventBus 事件：code 表示事件类型（1 = 订单列表需要刷新），data 为附带数据。
 */
public class EventBusBean<T> {
    private final int code;
    private final T data;

    public EventBusBean(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}
