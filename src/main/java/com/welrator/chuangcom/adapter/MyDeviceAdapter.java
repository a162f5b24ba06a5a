/*
 * Binds each DeviceInfo to a list row: the name and location fill two text fields, the device type
 * fills the status text view, and a status code picks the icon, the text colour and the tint of a
 * rounded background. The code is the task response status when the item is the user's own task,
 * and the device status otherwise. Row clicks are passed to the listener held by CommonAdapter.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.DeviceInfo;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

import java.util.List;

public class MyDeviceAdapter extends CommonAdapter<DeviceInfo> {

    public MyDeviceAdapter(Context context, int layoutId, List<DeviceInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, DeviceInfo item) {
        // A null item leaves the recycled row exactly as the previous binding left it.
        if (item == null) {
            return;
        }

        holder.setText(R.id.title_tv, item.getEquName());
        holder.setText(R.id.desc_tv, item.getLocation());
        TextView deviceStatusTv = holder.getView(R.id.device_status_tv);
        LinearLayout itemLl = holder.getView(R.id.item_rl);

        String equStatus = "";
        if (item.isMyTask()) {
            equStatus = item.getTaskRespStatus();
        } else {
            equStatus = item.getEquStatus();
        }
        deviceStatusTv.setText(item.getEquType());
        // Empty and "00" share the unverified icon and orange text on an opaque light background.
        // "02" uses the same icon and colour but a translucent red background. Any other code,
        // such as "04", changes none of the icon, colour or background, so the row keeps whatever
        // look it had before.
        if (TextUtils.isEmpty(equStatus) || "00".equals(equStatus)) {
            holder.setImageResource(R.id.device_status_iv, R.mipmap.task_image_anticheating_novalidation);
            deviceStatusTv.setTextColor(0xFFFF6900);
            // The corner radius is 6 dp, converted to pixels for the screen density.
            itemLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 6), 0xFFF6F4FA));
        } else if ("01".equals(equStatus)) {
            deviceStatusTv.setTextColor(0xFF37AD71);

            holder.setImageResource(R.id.device_status_iv, R.mipmap.task_image_anticheating_pass);
            itemLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 6), 0x4C37AD71));
        } else if ("02".equals(equStatus)) {
            holder.setImageResource(R.id.device_status_iv, R.mipmap.task_image_anticheating_novalidation);
            deviceStatusTv.setTextColor(0xFFFF6900);
            itemLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 6), 0x4CFF4849));
        } else if ("03".equals(equStatus)) {
            holder.setImageResource(R.id.device_status_iv, R.mipmap.task_image_anticheating_notpass);
            deviceStatusTv.setTextColor(0xFFFF4849);
            itemLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 6), 0x4CFF4849));
        }

        holder.setOnItemClickListener(position, onItemClickListener);
    }
}
