/*
 * Binds one inspection task row: name, number, a period text built from the life-cycle field, a
 * patrol-type label, district, remaining count, and a status text with a matching coloured flag
 * shape. The taskType given at construction picks how the status is read. A value of 2 gives a
 * two-state enabled/disabled reading, and any other value gives a six-step execution status.
 * CommonAdapter calls convert once per position; the stored context is used only for dp-to-pixel
 * conversion.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.model.device.TaskTimeUnit;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

import java.util.List;

public class InspectionTaskItemAdapter extends CommonAdapter<MyTaskInfo> {

    private Context context;
    /**
     * Fixed for the adapter's life; compared with 2 in convert to choose which status mapping
     * applies.
     */
    private int taskType;

    public InspectionTaskItemAdapter(Context context, int layoutId, List<MyTaskInfo> datas, int taskType) {
        super(context, layoutId, datas);
        this.context = context;
        this.taskType = taskType;
    }

    @Override
    public void convert(ViewHolder holder, int position, MyTaskInfo task) {

        TextView infoTv;
        if (task == null) {
            return;
        }
        infoTv = holder.getView(R.id.task_status_tv);
        holder.setText(R.id.task_name_tv, task.getTaskName());
        holder.setText(R.id.tv_task_num, task.getTaskNo());
        // Codes "1" to "5" are looked up through TaskTimeUnit.getContent; any other value is shown
        // as text after the day rewrite below. getLifeCycle must not be null, since a String
        // switch on null throws NullPointerException.
        switch (task.getLifeCycle()) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
                holder.setText(R.id.inspection_priod_tv, TaskTimeUnit.getContent(task.getLifeCycle()));
                break;
            default:
                // Takes the number before the trailing unit letter, so "15d" is shown as "15天".
                if (task.getLifeCycle().contains("d") || task.getLifeCycle().contains("D"))
                    holder.setText(R.id.inspection_priod_tv, task.getLifeCycle().substring(0, task.getLifeCycle().length() - 1) + "天");
                else
                    holder.setText(R.id.inspection_priod_tv, task.getLifeCycle());
        }
        // As with endsWith in the record adapter, only "0" or an empty polling type gets the first
        // label; anything else gets the second.
        if ("0".endsWith(task.getPollingType())) {
            holder.setText(R.id.inspection_type_tv, "巡检");
        } else {
            holder.setText(R.id.inspection_type_tv, "巡更");
        }
        holder.setText(R.id.manage_district_tv, task.getMerchantBuildNo());
        holder.setText(R.id.remain_time_tv, task.getRestTimes());

        // With taskType 2 only "0" counts as disabled and is shown in red; every other status
        // counts as in use and is shown in green, including null, because "0".equals tolerates a
        // null argument.
        if (taskType == 2) {
            if ("0".equals(task.getTaskStatus())) {
                infoTv.setText("已停用");
                infoTv.setTextColor(0xffff4948);
                holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 20), 0xffff4948));
            } else {
                infoTv.setText("使用中");
                infoTv.setTextColor(0xff37ad71);
                holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 20), 0xff37ad71));
            }
        } else {
            // Statuses "0" to "3" use green and "4" and "5" use red, with a 20 dp value converted
            // to pixels for the flag shape. Unmatched codes leave the text and flag as they were
            // set earlier, and a null status throws here.
            switch (task.getTaskStatus()) {
                case "0":
                    infoTv.setText("未启用");
                    infoTv.setTextColor(0xff37ad71);
                    holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 20), 0xff37ad71));
                    break;
                case "1":
                    infoTv.setText("等待执行");
                    infoTv.setTextColor(0xff37ad71);
                    holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 20), 0xff37ad71));
                    break;
                case "2":
                    infoTv.setText("正在执行");
                    infoTv.setTextColor(0xff37ad71);
                    holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 20), 0xff37ad71));
                    break;
                case "3":
                    infoTv.setText("正常完成");
                    infoTv.setTextColor(0xff37ad71);
                    holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 20), 0xff37ad71));
                    break;
                case "4":
                    infoTv.setText("超时未完成");
                    holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 20), 0xffff4948));
                    infoTv.setTextColor(0xffff4948);
                    break;
                case "5":
                    holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 20), 0xffff4948));
                    infoTv.setTextColor(0xffff4948);
                    infoTv.setText("超时完成");
                    break;
            }
        }

        // The listener is the one held by CommonAdapter; this row's position is what it receives
        // on a tap.
        holder.setOnItemClickListener(position, onItemClickListener);
    }
}
