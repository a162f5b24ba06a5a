/*
 * Event object that carries one department-info bean to its subscribers; the constructor supplies
 * it and the setter can swap it before delivery.
 */
package com.welrator.chuangcom.eventbus;

import com.welrator.chuangcom.model.hr.DeptInfoBean;

public class AttendeeDetailEvent {

    private DeptInfoBean datas;

    public AttendeeDetailEvent(DeptInfoBean datas) {
        this.datas = datas;
    }

    public DeptInfoBean getDatas() {
        return datas;
    }

    public void setDatas(DeptInfoBean datas) {
        this.datas = datas;
    }
}
