/*
 * Binds each ActiviInfo to a row, setting the small image from a resource id plus the name and
 * title, and hands taps on item_ll to the shared item listener with the row position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.ActiviInfo;

import java.util.List;

/**
 * 最新活动列表: 小图, 活动名称和标题
 */
public class ActiviListAdapter extends CommonAdapter<ActiviInfo> {

    public ActiviListAdapter(Context context, int layoutId, List<ActiviInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, ActiviInfo item) {
        holder.setImageResource(R.id.activi_small_image, item.getSmallResId());
        holder.setText(R.id.activi_name, item.getName());
        holder.setText(R.id.activi_title, item.getTitle());
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }
}
