/*
 * Binds one inspection record row in a list: the responsible user, a one-off or periodic task
 * label, the start time and a click handler, then a coloured status badge chosen from the record's
 * response status code. CommonAdapter calls convert for each position with that position's
 * MyTaskInfo. The stored context is used only to turn dp values into pixels for the badge shape.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

import java.util.List;

public class InspectionRecordItemAdapter extends CommonAdapter<MyTaskInfo> {

    private Context context;

    public InspectionRecordItemAdapter(Context context, int layoutId, List<MyTaskInfo> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, MyTaskInfo record) {

        if (record == null) {
            return;
        }

        if (record == null)
            return;

        TextView infoTv = holder.getView(R.id.tv_device_status);
        LinearLayout contentLl = holder.getView(R.id.device_status_ll);
        holder.setText(R.id.tv_inspection_person, record.getRespUser());
        // "0".endsWith(type) is true only for "0" or an empty type; every other value gets the
        // periodic-task label.
        if ("0".endsWith(record.getTaskType())){
            holder.setText(R.id.inspection_type_tv,"一次性任务");
        }else {
            holder.setText(R.id.inspection_type_tv,"周期性任务");
        }

        holder.setText(R.id.tv_create_time,record.getStartTime());
        // The listener is the one held by CommonAdapter, and it receives this row's position so a
        // tap reports which row was chosen.
        holder.setOnItemClickListener(position, onItemClickListener);

        // Without a status code, the badge and the result text are cleared.
        if (TextUtils.isEmpty(record.getTaskRespStatus())) {
            contentLl.setBackground(null);
            infoTv.setText("");
            holder.setText(R.id.inspection_result_tv, "--");
            return;
        }
        // Status codes other than "01", "02" and "03" match no case, so the badge and both texts
        // keep whatever was set on them earlier.
        switch (record.getTaskRespStatus()) {
            case "01":
                // The badge fill is the text colour with alpha 0x19 in place of 0xff, e.g.
                // 0x1937ad71 is the green 0xff37ad71 at about 10% opacity; the 14 dp value is
                // converted to pixels before the shape is built.
                contentLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14), 0x1937ad71));
                infoTv.setTextColor(0xff37ad71);
                infoTv.setText("设备正常");
                holder.setText(R.id.inspection_result_tv,"设备正常");
                break;
            case "02":
                contentLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14), 0x19ff6900));
                infoTv.setTextColor(0xffff6900);
                infoTv.setText("设备故障");
                holder.setText(R.id.inspection_result_tv,"设备故障");
                break;
            case "03":
                contentLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14), 0x19ff6900));
                infoTv.setTextColor(0xffff6900);
                infoTv.setText("设备停用");
                holder.setText(R.id.inspection_result_tv,"设备停用");
                break;
        }
    }
}
