/*
 * Binds a device record to a list row: name, id, area, location and type go into text views. A
 * status code sets the status label text, its colour and a matching coloured marker. Row taps go
 * to the inherited item click listener with the position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.DeviceInfo;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

import java.util.List;

public class DeviceItemAdapter extends CommonAdapter<DeviceInfo> {

    private Context context;

    public DeviceItemAdapter( Context context, int layoutId, List<DeviceInfo> datas) {
        super( context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return;
        }
        // The status view is fetched directly because both its colour and its text change with the
        // code.
        TextView tv = holder.getView(R.id.tv_device_status);
        holder.setText(R.id.device_name_tv, deviceInfo.getEquName());
        holder.setText(R.id.tv_device_num, deviceInfo.getEquId());
        // Optional fields left empty show "--".
        if (!TextUtils.isEmpty(deviceInfo.getManagementArea())) {
            holder.setText(R.id.tv_district, deviceInfo.getManagementArea());
        } else {
            holder.setText(R.id.tv_district, "--");
        }
        if (!TextUtils.isEmpty(deviceInfo.getLocation())) {
            holder.setText(R.id.tv_device_loaction, deviceInfo.getLocation());
        } else {
            holder.setText(R.id.tv_device_loaction, "--");
        }
        if (!TextUtils.isEmpty(deviceInfo.getEquParamName())) {
            holder.setText(R.id.tv_device_type, deviceInfo.getEquParamName());
        } else {
            holder.setText(R.id.tv_device_type, "--");
        }
        // Codes "01", "02" and "03" each use one colour value for both the text and the marker
        // shape, which gets a 20dp radius converted to pixels. Any other code sets no text, colour
        // or marker here.
        switch (deviceInfo.getEquStatus()) {
            case "01":
                tv.setTextColor(0xFF37AD71);
                tv.setText("正常");
                holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context,20),0xFF37AD71));
                break;
            case "02":
                tv.setTextColor(0xFFFF6900);
                tv.setText("故障");
                holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context,20),0xFFFF6900));
                break;
            case "03":
                tv.setTextColor(0xFFFF4948);
                tv.setText("停用");
                holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context,20),0xFFFF4948));
                break;
        }
        holder.setOnItemClickListener(position, onItemClickListener);
    }
}
