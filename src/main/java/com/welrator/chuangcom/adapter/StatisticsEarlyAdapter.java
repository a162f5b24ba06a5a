/*
 * Renders an attendance ranking in two modes chosen by tabPosition: clock-in time in plain dark
 * text, or work time in bold orange with a unit label. The top three positions show medal images
 * and the others a numeric rank. Rows are built from the nested RankInfo holder.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrator.chuangcom.R;

import java.util.List;

public class StatisticsEarlyAdapter extends CommonAdapter<StatisticsEarlyAdapter.RankInfo> {

    private Context context;
    private int tabPosition;// tab位置，0 显示打卡时间，其他显示工作时长

    public StatisticsEarlyAdapter(Context context, int layoutId, List<RankInfo> datas, int tabPosition) {
        super(context, layoutId, datas);
        this.tabPosition = tabPosition;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, RankInfo item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_statistics_early_name, item.getEmployeeName());
        TextView loginTimeTv = holder.getView(R.id.login_time);
        // Each branch sets text, color, typeface and unit-label visibility together, so a row
        // reused after a tab switch cannot keep the other mode's styling.
        if (tabPosition == 0) {
            loginTimeTv.setText(item.getAccessTime());
            loginTimeTv.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            loginTimeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.setVisible(R.id.ceil_tv, View.GONE);
        } else {
            loginTimeTv.setText(item.getWorkTime());
            loginTimeTv.setTextColor(ContextCompat.getColor(context, R.color.color_FF6900));
            loginTimeTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.setVisible(R.id.ceil_tv, View.VISIBLE);
        }
        // 排行icon
        if (position == 0) {
            holder.setVisible(R.id.tv_statistics_early_rank, View.INVISIBLE);
            holder.setVisible(R.id.img_statistics_early_rank, View.VISIBLE);
            holder.setImageResource(R.id.img_statistics_early_rank, R.mipmap.rank_list_first);
        } else if (position == 1) {
            holder.setVisible(R.id.tv_statistics_early_rank, View.INVISIBLE);
            holder.setVisible(R.id.img_statistics_early_rank, View.VISIBLE);
            holder.setImageResource(R.id.img_statistics_early_rank, R.mipmap.rank_list_second);
        } else if (position == 2) {
            holder.setVisible(R.id.tv_statistics_early_rank, View.INVISIBLE);
            holder.setVisible(R.id.img_statistics_early_rank, View.VISIBLE);
            holder.setImageResource(R.id.img_statistics_early_rank, R.mipmap.rank_list_three);
        } else {
            holder.setVisible(R.id.img_statistics_early_rank, View.INVISIBLE);
            holder.setVisible(R.id.tv_statistics_early_rank, View.VISIBLE);
            holder.setText(R.id.tv_statistics_early_rank, position + 1 + "");
        }
    }


    /**
     * A plain holder of one employee's ranking values. As a non-static inner class, each instance
     * needs an enclosing adapter instance to be created.
     */
    public class RankInfo {
        private String workTime;
        private String accessTime;
        private String employeeId;
        private String employeeName;

        public String getAccessTime() {
            return accessTime;
        }

        public void setAccessTime(String accessTime) {
            this.accessTime = accessTime;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }

    /**
     * Only the mode changes; rows must be rebound to switch between time and duration display.
     */
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

}
