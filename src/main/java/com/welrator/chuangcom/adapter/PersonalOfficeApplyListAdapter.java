/*
 * Shows each attendance entry's type as the row title and forwards row clicks with their position
 * to the base-class listener.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.hr.AttendInfo;

import java.util.List;

public class PersonalOfficeApplyListAdapter extends CommonAdapter<AttendInfo.ListBean> {

    public PersonalOfficeApplyListAdapter(Context context, int layoutId, List<AttendInfo.ListBean> datas) {
        super(context, layoutId, datas);
    }


    public void convert(ViewHolder holder, int position, final AttendInfo.ListBean applyListInfo) {
        if (applyListInfo == null) return;
        holder.setText(R.id.title_tv, applyListInfo.getType());
        holder.setOnItemClickListener(position, onItemClickListener);
    }
}
