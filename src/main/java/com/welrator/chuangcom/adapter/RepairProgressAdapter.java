/*
 * Draws a vertical timeline of repair stages, one stage per row. Reached stages show their time,
 * dark text, a filled icon and a colored connector. Unreached stages get grey text, an empty icon
 * and a light connector, with the time hidden.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.View;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.repair.RepairProgresInfo;

import java.util.List;

public class RepairProgressAdapter extends CommonAdapter<RepairProgresInfo> {

    public RepairProgressAdapter(Context context, int layoutId, List<RepairProgresInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, RepairProgresInfo item) {
        // A null entry leaves the row with whatever it showed before.
        if (item == null) {
            return;
        }
        holder.setText(R.id.repair_status_tv, item.getStatus());
        // 最后一项隐藏line
        if (position == getItemCount() - 1) {
            // The connector below the final stage is hidden with INVISIBLE rather than GONE, so
            // the row keeps its size. For example, with 4 stages only position 3 loses its line.
            holder.setVisible(R.id.repair_status_view, View.INVISIBLE);
        } else {
            holder.setVisible(R.id.repair_status_view, View.VISIBLE);
        }
        // 如果达到此阶段
        if (item.isEnd()) {
            holder.setVisible(R.id.repair_time_tv, View.VISIBLE);
            holder.setText(R.id.repair_time_tv, item.getTime());
            holder.setTextColorRes(R.id.repair_status_tv, R.color.color_333333);
            holder.setImageResource(R.id.repair_status_iv, R.mipmap.repair_finished_progress_ic);// 填充icon
            holder.setBackgroundRes(R.id.repair_status_view, R.color.color_5768ea);
        } else {// 未达到的进度
            holder.setVisible(R.id.repair_time_tv, View.INVISIBLE);
            holder.setTextColorRes(R.id.repair_status_tv, R.color.gray_99);
            holder.setImageResource(R.id.repair_status_iv, R.mipmap.repair_unfinished_progress_ic);// 未达到的icon
            holder.setBackgroundRes(R.id.repair_status_view, R.color.color_EEEEEE);
        }
    }
}
