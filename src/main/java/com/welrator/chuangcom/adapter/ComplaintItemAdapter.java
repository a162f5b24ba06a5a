/*
 * Binds one complaint record to a list row: the flag icon, number, location, date, category and
 * complaint object go into text views, and the status code picks a tinted rounded background and a
 * matching text colour for the status label. Each row's taps go to the inherited item click
 * listener together with the row position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.complaint.ComplaintListItem;
import com.welrator.chuangcom.model.complaint.ComplaintStatus;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

import java.util.List;

public class ComplaintItemAdapter extends CommonAdapter<ComplaintListItem> {

    private Context context;

    public ComplaintItemAdapter( Context context, int layoutId, List<ComplaintListItem> datas) {
        super( context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, ComplaintListItem complaintListItem) {
        // A null item leaves the row's views untouched and registers no click listener for it.
        if (complaintListItem == null) {
            return;
        }
        TextView tvComplaintStauts = holder.getView(R.id.tv_complaint_status);
        LinearLayout llComlaintStatus = holder.getView(R.id.complaint_status_ll);
        ImageView ivFalg = holder.getView(R.id.falg_iv);
        // When the flag is false the icon is set to GONE rather than hidden, so it takes no space
        // in the row.
        if (complaintListItem.isFlag()) {
            ivFalg.setVisibility(View.VISIBLE);
        } else {
            ivFalg.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_complaint_num, complaintListItem.getComplainNo());
        // An empty or null address shows "--" instead of a blank field; the complaint object below
        // follows the same rule.
        if (!TextUtils.isEmpty(complaintListItem.getAddress())) {
            holder.setText(R.id.tv_complaint_loaction, complaintListItem.getAddress());
        } else {
            holder.setText(R.id.tv_complaint_loaction, "--");
        }
        // Only the text before the first space of the start date is shown, so a date-time value
        // displays just its date part; a value with no space is shown whole.
        holder.setText(R.id.tv_complaint_time, complaintListItem.getStartDate().split(" ")[0]);
        holder.setText(R.id.tv_complaint_type, complaintListItem.getCategoryName());
        if (!TextUtils.isEmpty(complaintListItem.getComplainObj())) {
            holder.setText(R.id.tv_complaint_reason, complaintListItem.getComplainObj());
        } else {
            holder.setText(R.id.tv_complaint_reason, "--");
        }
        // Each status gets a 14dp corner radius, converted to pixels, and a pair of colour values:
        // the value given to getItemShape has the same last six hex digits as the text colour but
        // 0x19 instead of 0xFF in the top byte. A status that matches no case sets neither
        // background nor colour here.
        switch (ComplaintStatus.getValue(complaintListItem.getStatus())) {
            case WAINT_DEAL:
                llComlaintStatus.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14), 0x195768EA));
                tvComplaintStauts.setTextColor(0xFF5768EA);
                break;
            case HANDLING:
                llComlaintStatus.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14), 0x1937AD71));
                tvComplaintStauts.setTextColor(0xFF37AD71);
                break;
            case HANDLED:
                llComlaintStatus.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14), 0x19FDC312));
                tvComplaintStauts.setTextColor(0xFFFDC312);
                break;
            case FINISHED:
                llComlaintStatus.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14), 0x19999999));
                tvComplaintStauts.setTextColor(0xFF999999);
                break;
            case CANCELED:
                llComlaintStatus.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 14), 0x19FF4948));
                tvComplaintStauts.setTextColor(0xFFFF4948);
                break;

        }
        // The label text comes straight from the raw status code, not from the matched case, so it
        // is set even when no case ran.
        tvComplaintStauts.setText(ComplaintStatus.getContent(complaintListItem.getStatus()));
        holder.setOnItemClickListener(position, onItemClickListener);

    }

}
