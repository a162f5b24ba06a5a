/*
 * Binds repair orders into list rows showing a flag icon, order number, location, date, type,
 * repairer names and a status pill. The status string goes through RepairStatus twice: once to an
 * enum that picks the pill's colors, once to the text it displays. A tap on the whole row goes to
 * the base adapter's onItemClickListener.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.repair.RepairListItem;
import com.welrator.chuangcom.model.repair.RepairStatus;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

import java.util.List;

/**
 * Keeps its own copy of the context for the dp-to-pixel conversions in the status switch.
 */
public class RepairItemAdapter extends CommonAdapter<RepairListItem> {
    private Context context;

    public RepairItemAdapter(Context context, int layoutId, List<RepairListItem> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, RepairListItem repairListItem) {
        if (repairListItem == null) {
            return;
        }
        TextView statusTv = (TextView) holder.getView(R.id.tv_repair_status);
        LinearLayout statusLl = (LinearLayout) holder.getView(R.id.tv_repair_status_ll);
        ImageView falgIv = (ImageView) holder.getView(R.id.falg_iv);
        // The flag icon is GONE, not INVISIBLE, when isFlag() is false, so it takes no space.
        if (repairListItem.isFlag()) {
            falgIv.setVisibility(View.VISIBLE);
        } else {
            falgIv.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_repair_num, repairListItem.getMaintenanceNo());
        holder.setText(R.id.tv_repair_loaction, repairListItem.getMaintenanceLocation());
        // keep only the date part of "date time"
        holder.setText(R.id.tv_repair_time, repairListItem.getInitiateTime().split(" ")[0]);
        holder.setText(R.id.tv_repair_type, repairListItem.getMaintenanceType());
        // One repairer shows one name. Two are joined by 、. Three or more show the first two and
        // then 等N人 (N people in all), so four give "A、B等4人". A null or empty list shows "--".
        if (repairListItem.getRepairers() != null && repairListItem.getRepairers().size() > 0) {
            String name = "";
            if (repairListItem.getRepairers().size() == 1) {
                name = repairListItem.getRepairers().get(0).getName();
            } else if (repairListItem.getRepairers().size() == 2) {
                name = repairListItem.getRepairers().get(0).getName() + "、" + repairListItem.getRepairers().get(1).getName();
            } else {
                name = repairListItem.getRepairers().get(0).getName() + "、" + repairListItem.getRepairers().get(1).getName() + "等" + repairListItem.getRepairers().size() + "人";
            }
            holder.setText(R.id.tv_repair_person, name);
        } else {
            holder.setText(R.id.tv_repair_person, "--");
        }

        // Each case tints the pill with the text color at alpha 0x19, about 10% opacity, on a 14
        // dp rounded shape. An enum value without a case leaves the pill's background and text
        // color as they were.
        switch (RepairStatus.getValue(repairListItem.getMaintenanceStatus())) {
            case INITIATED:
                statusLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14.0F), 0x195768EA));
                statusTv.setTextColor(0xFF5768EA);
                break;
            case READY:
                statusLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14.0F), 0x19FDC312));
                statusTv.setTextColor(0xFFFDC312);
                break;
            case STARTED:
                statusLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14.0F), 0x1937AD71));
                statusTv.setTextColor(0xFF37AD71);
                break;
            case FINISHED:
                statusLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14.0F), 0x19FF6900));
                statusTv.setTextColor(0xFFFF6900);
                break;
            case CANCELED:
                statusLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14.0F), 0x19FF4948));
                statusTv.setTextColor(0xFFFF4948);
                break;
            case EDN:
                statusLl.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14.0F), 0x19999999));
                statusTv.setTextColor(0xFF999999);
                break;
            default:
                break;
        }
        // The status text is set after the switch, so every status gets its label, even one that
        // takes the default branch.
        statusTv.setText(RepairStatus.getContent(repairListItem.getMaintenanceStatus()));

        // The whole row is the tap target and reports its position to the base adapter's listener.
        holder.setOnItemClickListener(position, onItemClickListener);
    }


}
