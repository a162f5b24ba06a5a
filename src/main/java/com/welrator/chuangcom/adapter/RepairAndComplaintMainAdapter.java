/*
 * Binds summary cards for repair and complaint categories, each with a title, a description, a
 * total count and an unhandled-count badge. The badge's text, background shape and size depend on
 * the unhandled count. Each card gets a freshly built rounded background from ShapeSelector, and a
 * tap on the card goes to the base adapter's onItemClickListener.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.repair.RepairAndComplaintMainInfo;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.Utils;

import java.util.List;

/**
 * Keeps its own copy of the context for the resize and dp-to-pixel calls in convert.
 */
public class RepairAndComplaintMainAdapter extends CommonAdapter<RepairAndComplaintMainInfo> {
    private Context context;

    public RepairAndComplaintMainAdapter(Context context, int layoutId, List<RepairAndComplaintMainInfo> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final int position, RepairAndComplaintMainInfo repairAndComplaintMainInfo) {
        if (repairAndComplaintMainInfo == null) {
            return;
        }
        holder.setText(R.id.title_tv, repairAndComplaintMainInfo.getTitle());
        holder.setText(R.id.desc_tv, repairAndComplaintMainInfo.getSubTitle());
        holder.setText(R.id.num_tv, "" + repairAndComplaintMainInfo.getTotalCount());
        TextView textView = (TextView) holder.getView(R.id.red_dot_num_tv);
        // 1 to 98 shows the number on the round background at size 18 by 18. Exactly 99 shows "99"
        // on the rectangle at 25 by 15. Anything above 99 shows "99+" on the rectangle: 5 gives
        // "5" round, 150 gives "99+". Zero or less hides the badge with GONE.
        int num = repairAndComplaintMainInfo.getUnDealCount();

        if (num > 0) {
            textView.setVisibility(View.VISIBLE);
            if (num < 99) {
                holder.setText(R.id.red_dot_num_tv, "" + num);
                textView.setBackgroundResource(R.drawable.red_message_tip);
                Utils.resizeView(context, textView, 18, 18);
            } else if (num == 99) {
                holder.setText(R.id.red_dot_num_tv, "99");
                textView.setBackgroundResource(R.drawable.red_message_tip_rectangle);
                Utils.resizeView(context, textView, 25, 15);
            } else {
                holder.setText(R.id.red_dot_num_tv, "99+");
                textView.setBackgroundResource(R.drawable.red_message_tip_rectangle);
                Utils.resizeView(context, textView, 25, 15);
            }
        } else {
            textView.setVisibility(View.GONE);
        }

        RelativeLayout itemRl = (RelativeLayout) holder.getView(R.id.item_rl);
        // The rounded background uses a 6 dp radius converted to pixels and an opaque fill of
        // 0xFFF6F4FA. It is rebuilt on every bind.
        itemRl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 6.0F), 0xFFF6F4FA));
        holder.setOnClickListener(position, R.id.item_rl, onItemClickListener);

    }


}
