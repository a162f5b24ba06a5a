/*
 * Builds a grid or list of inspection entries, each with a title, a Glide-loaded icon with a
 * default fallback, and a red badge of unhandled items. The badge changes text, background and
 * size with the count. Clicks on the row container are forwarded with the position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.PollingInfo;
import com.welrator.chuangcom.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PollingAdapter extends CommonAdapter<PollingInfo> {
    private Context context;
    public PollingAdapter(Context context, int layoutId, List<PollingInfo> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    public void convert(ViewHolder holder, final int position, PollingInfo o) {
        if (o == null) return;
        holder.setText(R.id.textview, o.getTitle());
        ImageView imageView = (ImageView) holder.getView(R.id.imageview);
        // The image view is loaded only when a URL exists; with no URL it is not touched here.
        if (!TextUtils.isEmpty(o.getIconUrl())) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.equipment_icon_inspection);
            options.placeholder(R.mipmap.equipment_icon_inspection);
            Glide.with(context).load(o.getIconUrl()).apply(options).into(imageView);
        }
        TextView redDotTv = (TextView) holder.getView(R.id.red_dot_num_tv);
        int redDotNum = o.getUnDealCount();
        // Badge rules: counts 1–98 show the number on a round 18×18 background. Exactly 99 shows
        // "99", and anything larger shows "99+", both on a 25×15 rectangle. Example: 120 shows
        // "99+". Zero or negative hides the badge.
        if (redDotNum > 0) {
            redDotTv.setVisibility(View.VISIBLE);
            if (redDotNum < 99) {
                holder.setText(R.id.red_dot_num_tv, redDotNum + "");
                redDotTv.setBackgroundResource(R.drawable.red_message_tip);
                Utils.resizeView(context, redDotTv, 18, 18);
            } else if (redDotNum == 99) {
                holder.setText(R.id.red_dot_num_tv, "99");
                redDotTv.setBackgroundResource(R.drawable.red_message_tip_rectangle);
                Utils.resizeView(context, redDotTv, 25, 15);
            } else {
                holder.setText(R.id.red_dot_num_tv, "99+");
                redDotTv.setBackgroundResource(R.drawable.red_message_tip_rectangle);
                Utils.resizeView(context, redDotTv, 25, 15);
            }
        } else {
            redDotTv.setVisibility(View.GONE);
        }
        // Only the item_rl container is wired, so that view's area is what responds to taps.
        holder.setOnClickListener(position, R.id.item_rl, onItemClickListener);
    }
}
