/*
 * Renders a selectable status option: the check box mirrors the item's selected flag, and the name
 * takes the accent colour when selected and grey otherwise. Taps on the row layout go to the
 * inherited listener with the position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.DeviceStatusInfo;

import java.util.List;

public class DeviceStatusListAdapter extends CommonAdapter<DeviceStatusInfo> {

    public DeviceStatusListAdapter(Context context, int layoutId, List<DeviceStatusInfo> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(ViewHolder holder, int position, DeviceStatusInfo dot) {
        if (dot == null) {
            return;
        }
        holder.setChecked(R.id.cb_status, dot.isSelected());
        if (dot.isSelected()) {
            holder.setTextColorRes(R.id.name, R.color.color_5768ea);
        } else {
            holder.setTextColorRes(R.id.name, R.color.gray_99);
        }
        holder.setText(R.id.name, dot.getStatusName());
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }
}
