/*
 * Renders one selectable inspection result: the checkbox and the name color follow isSelected, and
 * the name comes from getStatusName. The adapter only reads the flag; taps on item_ll go to the
 * shared listener with the row position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.DeviceStatusInfo;

import java.util.List;

/**
 * 点检结果单选列表: 勾选框 + 名称, 点击整行(item_ll)回调
 */
public class CheckResultListAdapter extends CommonAdapter<DeviceStatusInfo> {

    public CheckResultListAdapter(Context context, int layoutId, List<DeviceStatusInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, DeviceStatusInfo info) {
        if (info == null) {
            return;
        }
        holder.setChecked(R.id.cb_status, info.isSelected());
        if (info.isSelected()) {
            holder.setTextColorRes(R.id.name, R.color.color_5768ea);
        } else {
            holder.setTextColorRes(R.id.name, R.color.gray_99);
        }
        holder.setText(R.id.name, info.getStatusName());
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }
}
