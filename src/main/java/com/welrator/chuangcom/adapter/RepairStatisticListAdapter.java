/*
 * Renders a ranking list of employees. Each row shows an avatar, a rank marker, the name, a count,
 * and a unit word chosen by rankType. The first three positions get medal drawables and the rest
 * get their 1-based number. Row clicks go to the shared item listener with the position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.repair.StatisticItem;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/*
*  rankType 1 工单量，2 好评，3 差评，其他 工时
*/
public class RepairStatisticListAdapter extends CommonAdapter<StatisticItem> {
    private Context context;
    /**
     * Starts at 0, so until setRankType is called every row falls through to the hours unit.
     */
    private int rankType;// 榜单类型

    public RepairStatisticListAdapter(Context context, int layoutId, List<StatisticItem> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }


    @Override
    public void convert(ViewHolder holder, int position, StatisticItem item) {
        RoundImage statisticsHeader = holder.getView(R.id.statistic_header);
        // With no photo URL any pending load is cleared and the default image is shown.
        if (!TextUtils.isEmpty(item.getPhotoUrl())) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.icon_b);
            Glide.with(context).load(item.getPhotoUrl()).apply(options).into(statisticsHeader);
        } else {
            Glide.with(context).clear(statisticsHeader);
            statisticsHeader.setImageResource(R.mipmap.icon_b);
        }

        // 榜单位置
        TextView rankTv = holder.getView(R.id.statisic_rank);
        // The medal rows clear the text and draw the icon to its left. setBounds is required first
        // because setCompoundDrawables only draws drawables whose bounds are already set.
        if (position == 0) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.rank_list_first);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rankTv.setCompoundDrawables(drawable, null, null, null);
            rankTv.setText("");
        } else if (position == 1) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.rank_list_second);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rankTv.setCompoundDrawables(drawable, null, null, null);
            rankTv.setText("");
        } else if (position == 2) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.rank_list_three);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rankTv.setCompoundDrawables(drawable, null, null, null);
            rankTv.setText("");
        } else {
            // From position 3 onward the rank is the 1-based number (position 3 shows "4"). The
            // drawable is removed so a reused row does not keep a medal.
            holder.setText(R.id.statisic_rank, position + 1 + "");
            rankTv.setCompoundDrawables(null, null, null, null);
        }
        holder.setText(R.id.statistic_name, item.getEmployeeName());
        // 榜单数量
        if (TextUtils.isEmpty(item.getCount())) {
            holder.setText(R.id.statistic_num, "0");
        } else {
            holder.setText(R.id.statistic_num, item.getCount());
        }
        // 榜单结束添加 工单，好评；差评文字
        if (rankType == 1) {
            holder.setText(R.id.statistic_num_bill, "工单");
        } else if (rankType == 2) {
            holder.setText(R.id.statistic_num_bill, "好评");
        } else if (rankType == 3) {
            holder.setText(R.id.statistic_num_bill, "差评");
        } else {
            holder.setText(R.id.statistic_num_bill, "工时");
        }
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);

    }

    /**
     * Only the stored type changes; the list must be rebound for existing rows to show the new
     * unit word.
     */
    public void setRankType(int type) {
        this.rankType = type;
    }
}
