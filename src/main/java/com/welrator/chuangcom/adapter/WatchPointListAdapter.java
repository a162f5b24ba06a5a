/*
 * Fills one watch-point list row from a WatchPointsBean. Name and number are written as given, an
 * empty location falls back to "--", and taps go to the inherited item click listener with the row
 * position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.WatchPointsBean;

import java.util.List;

public class WatchPointListAdapter extends CommonAdapter<WatchPointsBean> {

    public WatchPointListAdapter(Context context, int layoutId, List<WatchPointsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final int position, WatchPointsBean item) {
        // Null items are skipped before any view is touched.
        if (item == null) return;

        holder.setText(R.id.title_tv, item.getWatchName());
        holder.setText(R.id.watch_points_num_tv, item.getWatchNo());
        // The location is written when it is non-empty; otherwise the layout's "--" is shown.
        if (!TextUtils.isEmpty(item.getWatchPoint()))
            holder.setText(R.id.watch_points_location_tv, item.getWatchPoint());
        else
            holder.setText(R.id.watch_points_location_tv, "--");

        holder.setOnItemClickListener(position, onItemClickListener);
    }
}
