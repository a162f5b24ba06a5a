/*
 * Lists attendance records for one statistics category. The category is chosen by tabPosition, an
 * index into the separately supplied list of summary entries. Categories whose name contains "迟到",
 * "早退" or "缺卡" use three equal columns: date, content and a "去处理" action text in the accent
 * colour. Any other category uses two half-width columns, with the record content moved into the
 * action column in dark text. Clicks on that last column are forwarded with the row position in
 * either layout.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.util.DisplayUtil;

import java.io.Serializable;
import java.util.List;

public class PersonalOfficeStatisticDetailAdapter extends CommonAdapter<PersonalOfficeStatisticDetailAdapter.StatisticsInfo> {
    /**
     * Index into statisticInfos naming the category currently shown. It must be a valid index when
     * rows are bound.
     */
    private int tabPosition;
    /**
     * Summary entries whose names decide the layout of every row.
     */
    private List<PersonalOfficeStatisticAdapter.StatisticsInfo> statisticInfos;

    public PersonalOfficeStatisticDetailAdapter(Context context, int layoutId, List<StatisticsInfo> datas, int tabPosition, List<PersonalOfficeStatisticAdapter.StatisticsInfo> statisticInfos) {
        super(context, layoutId, datas);
        this.tabPosition = tabPosition;
        this.statisticInfos = statisticInfos;
    }

    @Override
    public void convert(ViewHolder holder, int position, PersonalOfficeStatisticDetailAdapter.StatisticsInfo applyListInfo) {
        if (applyListInfo == null) return;
        // Column widths are fractions of the full screen width. On a 1080-pixel-wide screen that
        // gives 360 each in three-column mode or 540 each in two-column mode.
        int screenWidth = DisplayUtil.getScreenWidth(mContext);
        holder.setText(R.id.date_tv, applyListInfo.getDate());
        // The name is read again for each test, and get(tabPosition) throws if the index is out of
        // range.
        if (statisticInfos.get(tabPosition).getName().contains("迟到") ||
                statisticInfos.get(tabPosition).getName().contains("早退") ||
                statisticInfos.get(tabPosition).getName().contains("缺卡")) {
            holder.setVisible(R.id.content_tv, View.VISIBLE);
            holder.setVisible(R.id.remark_tv, View.VISIBLE);
            holder.setText(R.id.content_tv, applyListInfo.getContent());
            holder.setText(R.id.remark_tv, "去处理");
            TextView dateTv = holder.getView(R.id.date_tv);
            // The cast assumes these TextViews sit directly in a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateTv.getLayoutParams();
            int tvWidth = screenWidth / 3;
            params.width = tvWidth;
            dateTv.setLayoutParams(params);
            TextView contentTv = holder.getView(R.id.content_tv);
            LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) contentTv.getLayoutParams();
            params0.width = tvWidth;
            contentTv.setLayoutParams(params0);
            TextView remarkTv = holder.getView(R.id.remark_tv);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) remarkTv.getLayoutParams();
            params1.width = tvWidth;
            remarkTv.setLayoutParams(params1);
            holder.setTextColorRes(R.id.remark_tv, R.color.color_5768ea);
        } else {
            // The content column is hidden, and remark_tv carries the content text instead of an
            // action label.
            holder.setVisible(R.id.content_tv, View.GONE);
            holder.setVisible(R.id.remark_tv, View.VISIBLE);
            holder.setText(R.id.remark_tv, applyListInfo.getContent());
            holder.setTextColorRes(R.id.remark_tv, R.color.color_333333);
            TextView dateTv = holder.getView(R.id.date_tv);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateTv.getLayoutParams();
            int tvWidth = screenWidth / 2;
            params.width = tvWidth;
            dateTv.setLayoutParams(params);
            TextView remarkTv = holder.getView(R.id.remark_tv);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) remarkTv.getLayoutParams();
            params1.width = tvWidth;
            remarkTv.setLayoutParams(params1);
        }
        // The same view gets the click in both layouts, whether it shows the action text or the
        // content.
        holder.setOnClickListener(position, R.id.remark_tv, onItemClickListener);
    }

    /**
     * Only affects rows bound afterwards, so the caller must refresh the list to re-lay it out.
     */
    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    /**
     * Non-static inner model, created through an adapter instance. Its type field is not read by
     * this adapter.
     */
    public class StatisticsInfo implements Serializable {
        //考勤记录类型
        private String type;
        //考勤记录日期
        private String date;
        //考勤记录准时状态
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
