/*
 * Binds one task execution record: the name and number, the executor and start time with "--" when
 * empty, a duration built from minutes, and a status text, color and colored flag derived from the
 * task status code. Taps anywhere on the row go to the shared listener with the position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.TimeUtils;

import java.util.List;

/**
 * 执行情况列表: 一条任务执行记录 (任务名称, 编号, 执行人, 开始时间, 用时, 执行结果)
 */
public class performStatusItemAdapter extends CommonAdapter<MyTaskInfo> {

    public performStatusItemAdapter(Context context, int layoutId, List<MyTaskInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, MyTaskInfo record) {
        if (record == null) {
            return;
        }
        holder.setText(R.id.task_name_tv, record.getTaskName());
        holder.setText(R.id.tv_task_num, record.getTaskNo());
        holder.setText(R.id.perform_person_tv, TextUtils.isEmpty(record.getRespUser()) ? "--" : record.getRespUser());
        holder.setText(R.id.perform_time_tv, TextUtils.isEmpty(record.getExecuteStartTime()) ? "--" : record.getExecuteStartTime());
        // realTimes 为分钟数
        String duration = "--";
        // "90" becomes 90 * 60 * 1000 = 5,400,000 ms for formatTimeHHmm; a value that is not a
        // number is shown as it is.
        if (!TextUtils.isEmpty(record.getRealTimes())) {
            try {
                duration = TimeUtils.formatTimeHHmm(Long.parseLong(record.getRealTimes()) * 60 * 1000);
            } catch (NumberFormatException e) {
                duration = record.getRealTimes();
            }
        }
        holder.setText(R.id.perform_duration_tv, TextUtils.isEmpty(duration) ? "--" : duration);

        // 与任务执行单的状态一致: 1/2 执行中, 3 按 pollingStatus 区分正常/异常, 4/5 异常
        TextView statusTv = holder.getView(R.id.task_status_tv);
        // A color of 0 means no known status, which removes the flag background instead of drawing
        // a shape.
        int color = 0;
        String status = record.getTaskStatus() == null ? "" : record.getTaskStatus();
        switch (status) {
            case "1":
            case "2":
                color = 0xffff6900;
                statusTv.setText("正在执行");
                break;
            case "3":
                // Status 3 counts as normal only when pollingStatus is exactly "0"; any other
                // value, including null, is shown as abnormal.
                if ("0".equals(record.getPollingStatus())) {
                    color = 0xff37ad71;
                    statusTv.setText("正常完成");
                } else {
                    color = 0xffff4948;
                    statusTv.setText("任务异常");
                }
                break;
            case "4":
            case "5":
                color = 0xffff4948;
                statusTv.setText("任务异常");
                break;
            default:
                statusTv.setText("");
                break;
        }
        if (color != 0) {
            statusTv.setTextColor(color);
            // The flag shape is built with 20dp converted to pixels and the status color.
            holder.setBackgroundDrawable(R.id.falg_iv, ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), color));
        } else {
            holder.setBackgroundDrawable(R.id.falg_iv, null);
        }
        holder.setOnItemClickListener(position, onItemClickListener);
    }
}
