/*
 * Each row shows a name, its value and a horizontal bar scaled against the largest value in the
 * whole list. The bar and a filler view share the row width through LinearLayout weights, set on
 * every bind.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.hr.StatisticItemInfo;

import java.util.List;

/**
 * 团队周/月考勤条形图: 每行一个统计项, 条长按本组最大值等比例显示
 */
public class BarChartAdapter extends CommonAdapter<StatisticItemInfo> {

    public BarChartAdapter(Context context, int layoutId, List<StatisticItemInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, StatisticItemInfo item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.name_tv, item.getName());
        holder.setText(R.id.num_tv, item.getValue() + "");

        // Recomputed over all of mDatas on each bind; null entries are skipped, and starting at 0
        // means negative values never become the maximum.
        int max = 0;
        for (StatisticItemInfo info : mDatas) {
            if (info != null && info.getValue() > max) {
                max = info.getValue();
            }
        }
        int value = Math.max(item.getValue(), 0);
        // 条与剩余部分按权重分配宽度, 最大值占满整行
        LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) holder.getView(R.id.bar_view).getLayoutParams();
        LinearLayout.LayoutParams restParams = (LinearLayout.LayoutParams) holder.getView(R.id.bar_rest_view).getLayoutParams();
        // When every value is zero or negative the bar gets no width and the filler takes the
        // whole row.
        if (max <= 0) {
            barParams.weight = 0;
            restParams.weight = 1;
        } else {
            // With values 3 and 12 in the list, the row for 3 gets weights 3 and 9, so its bar
            // spans a quarter of the row.
            barParams.weight = value;
            restParams.weight = max - value;
        }
        // The params are applied again so the changed weights take effect in layout.
        holder.getView(R.id.bar_view).setLayoutParams(barParams);
        holder.getView(R.id.bar_rest_view).setLayoutParams(restParams);
    }
}
