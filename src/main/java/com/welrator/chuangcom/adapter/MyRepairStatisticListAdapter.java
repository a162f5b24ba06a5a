/*
 * Fills a statistics row with a title and three counts: positive reviews, orders and order hours.
 * Each count is shown as "0" when its string is null or empty, so no field is left blank. The
 * values stay strings and are never parsed as numbers.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.repair.MyStatisticsInfo;

import java.util.List;

public class MyRepairStatisticListAdapter extends CommonAdapter<MyStatisticsInfo.Item> {

    public MyRepairStatisticListAdapter(Context context, int layoutId, List<MyStatisticsInfo.Item> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, MyStatisticsInfo.Item item) {
        holder.setText(R.id.title_tv, item.getTitle());
        if (TextUtils.isEmpty(item.getPositiveReviewsCount())) {
            holder.setText(R.id.comment_num_tv, "0");
        } else {
            holder.setText(R.id.comment_num_tv, item.getPositiveReviewsCount());
        }

        if (TextUtils.isEmpty(item.getOrderCount())) {
            holder.setText(R.id.repair_num_tv, "0");
        } else {
            holder.setText(R.id.repair_num_tv, item.getOrderCount());
        }

        if (TextUtils.isEmpty(item.getOrderHours())) {
            holder.setText(R.id.times_num_tv, "0");
        } else {
            holder.setText(R.id.times_num_tv, item.getOrderHours());
        }
    }
}
