/*
 * Fills each employee row with the UserInfo's Chinese name and phone number; unlike the
 * watch-point adapters, no item click listener is attached.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.UserInfo;

import java.util.List;

public class YuanGongAdapter extends CommonAdapter<UserInfo> {

    public YuanGongAdapter(Context context, int layoutId, List<UserInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final int position, UserInfo item) {
        holder.setText(R.id.tv_yuangong_name, item.getChineseName());
        holder.setText(R.id.tv_yuangong_tel, item.getPhone());
    }
}
