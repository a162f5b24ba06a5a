/*
 * Binds a device detail entry to a row: name and response text, plus a status text that is either
 * a coloured label or the raw response value. Taps on the row layout go to the inherited listener
 * with the position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.DeviceDotInfo;

import java.util.List;

public class DeviceDotAdapter extends CommonAdapter<DeviceDotInfo> {


    public DeviceDotAdapter(Context context, int layoutId, List<DeviceDotInfo> datas) {
        super(context, layoutId, datas);

    }

    @Override
    public void convert(ViewHolder holder, int position, DeviceDotInfo dot) {
        if (dot == null) {
            return;
        }
        holder.setText(R.id.title_tv, dot.getDetailName());
        holder.setText(R.id.desc_tv, dot.getDetailResp());
        // For detail type "01" the response type picks the label: empty gives blank text, "0" and
        // "1" each give a fixed label with its own colour, and any other value leaves the status
        // text unchanged. Other detail types show getRespValue as plain text and set no colour.
        if ("01".equals(dot.getDetailType())) {
            if (TextUtils.isEmpty(dot.getRespType())) {
                holder.setText(R.id.status_tv, "");
            } else if ("0".equals(dot.getRespType())) {
                holder.setText(R.id.status_tv, "正常");
                holder.setTextColorRes(R.id.status_tv, R.color.color_37AD71);
            } else if ("1".equals(dot.getRespType())) {
                holder.setText(R.id.status_tv, "异常");
                holder.setTextColorRes(R.id.status_tv, R.color.color_FF4948);
            }
        } else {
            holder.setText(R.id.status_tv, dot.getRespValue());
        }
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }
}
