/*
 * Lists maintenance types by name and hands a tap on a whole row to the base adapter's
 * onItemClickListener with its position. There is no null check, so every list entry must be
 * non-null.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.repair.MaintenanceType;

import java.util.List;

public class RepairAndComplaintClassAdapter extends CommonAdapter<MaintenanceType> {

    public RepairAndComplaintClassAdapter(Context context, int layoutId, List<MaintenanceType> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, MaintenanceType maintenanceType) {
        holder.setText(R.id.textview, maintenanceType.getName());
        holder.setOnItemClickListener(position, onItemClickListener);
    }


}
