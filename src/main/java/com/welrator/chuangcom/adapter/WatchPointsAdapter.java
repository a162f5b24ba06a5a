/*
 * Fills a watch-point row with name and location text, then styles it by the anti-cheating review
 * status that getTaskRespStatus returns. The click listener is attached before the status branch,
 * so the row is clickable whatever its status. Each background is a ShapeSelector item shape built
 * from DisplayUtil.dip2px(mContext, 6) and a colour int chosen by status.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.WatchPointsBean;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

import java.util.List;

public class WatchPointsAdapter extends CommonAdapter<WatchPointsBean> {

    public WatchPointsAdapter(Context context, int layoutId, List<WatchPointsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final int position, WatchPointsBean item) {
        // Null items are skipped before any view is set.
        if (item == null) return;

        holder.setText(R.id.title_tv, item.getWatchName());
        holder.setText(R.id.desc_tv, item.getWatchPoint());
        LinearLayout linearLayout = holder.getView(R.id.item_rl);
        holder.setOnItemClickListener(position, onItemClickListener);

        /**
         * 防作弊审核状态
         */
        if (TextUtils.isEmpty(item.getTaskRespStatus())) {
            holder.setImageResource(R.id.device_status_iv, R.mipmap.task_image_anticheating_novalidation);
            linearLayout.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 6),
                    -592646));
        } else {
            if ("0".equals(item.getTaskRespStatus())) {
                holder.setImageResource(R.id.device_status_iv, R.mipmap.task_image_anticheating_pass);
                linearLayout.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 6),
                        1278717297));
            } else if ("1".equals(item.getTaskRespStatus())) {
                holder.setImageResource(R.id.device_status_iv, R.mipmap.task_image_anticheating_novalidation);
                linearLayout.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 6),
                        1291798601));
            }
        }

    }
}
