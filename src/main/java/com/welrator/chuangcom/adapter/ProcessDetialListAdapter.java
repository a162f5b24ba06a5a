/*
 * Binds approval records into a vertical timeline, one ApproveStatusInfo per row. convert maps the
 * record's status code to a label, a label color and a name line, then shortens the time string.
 * It then styles the connector and node icon: a row with status "01" looks pending, and any other
 * row looks done. Rows whose type is "copy" return before any view is set.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.hr.ApproveStatusInfo;

import java.util.List;

/**
 * Every view setting happens in convert. The adapter keeps no state of its own beyond what the
 * base adapter holds.
 */
public class ProcessDetialListAdapter extends CommonAdapter<ApproveStatusInfo> {

    public ProcessDetialListAdapter(Context context, int layoutId, List<ApproveStatusInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final int position, ApproveStatusInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }

        // A "copy" row returns before touching any view, so none of the label, time, connector or
        // icon settings below run for it.
        if ("copy".equals(itemInfo.getType())) {
            //抄送人不显示
            return;
        }

        // "06" shows the bare name and "05" prefixes 申请人 (applicant). "04" through "01" prefix 审批人
        // (approver), but only when the type is "approve". A status outside these six codes leaves
        // the status and name views as they are.
        if ("06".equals(itemInfo.getStatus())) {
            holder.setText(R.id.status_tv, "发起申请");
            holder.setTextColorRes(R.id.status_tv, R.color.color_37AD71);
            holder.setText(R.id.name_tv, itemInfo.getNames());
        } else if ("05".equals(itemInfo.getStatus())) {
            holder.setText(R.id.status_tv, "已撤销");
            holder.setTextColorRes(R.id.status_tv, R.color.gray_99);
            holder.setText(R.id.name_tv, "申请人：" + itemInfo.getNames());
        } else if ("04".equals(itemInfo.getStatus())) {
            holder.setText(R.id.status_tv, "已拒绝");
            holder.setTextColorRes(R.id.status_tv, R.color.color_FF4948);
            if ("approve".equals(itemInfo.getType())) {
                holder.setText(R.id.name_tv, "审批人：" + itemInfo.getNames());
            }
        } else if ("03".equals(itemInfo.getStatus())) {
            holder.setText(R.id.status_tv, "审批通过");
            holder.setTextColorRes(R.id.status_tv, R.color.color_37AD71);
            if ("approve".equals(itemInfo.getType())) {
                holder.setText(R.id.name_tv, "审批人：" + itemInfo.getNames());
            }
        } else if ("02".equals(itemInfo.getStatus())) {
            holder.setText(R.id.status_tv, "审批中");
            holder.setTextColorRes(R.id.status_tv, R.color.color_37AD71);
            if ("approve".equals(itemInfo.getType())) {
                holder.setText(R.id.name_tv, "审批人：" + itemInfo.getNames());
            }
        }  else if ("01".equals(itemInfo.getStatus())) {
            // "01" only clears the label here. Its grey pending look comes from the styling block
            // at the end of convert.
            holder.setText(R.id.status_tv, "");
            if ("approve".equals(itemInfo.getType())) {
                holder.setText(R.id.name_tv, "审批人：" + itemInfo.getNames());
            }
        }

        if (!TextUtils.isEmpty(itemInfo.getTime())) {
            // substring(5) drops the first five characters, so a value in yyyy-MM-dd HH:mm form
            // shows as MM-dd HH:mm. Any non-empty time therefore needs at least five characters.
            holder.setText(R.id.time_tv, itemInfo.getTime().substring(5));
        }

        // The connector on the last row is made INVISIBLE rather than GONE, so the row keeps its
        // height. getItemCount counts every row, including "copy" rows that were not bound.
        if (position == getItemCount() - 1) {
            holder.setVisible(R.id.status_view, View.INVISIBLE);
        } else {
            holder.setVisible(R.id.status_view, View.VISIBLE);
        }

        // time_tv is only made visible for rows that are not "01". For "01" rows its visibility is
        // never set here.
        if (!"01".equals(itemInfo.getStatus())) {
            holder.setVisible(R.id.time_tv, View.VISIBLE);
            holder.setTextColorRes(R.id.name_tv, R.color.color_333333);
            holder.setImageResource(R.id.status_iv, R.mipmap.repair_finished_progress_ic);
            holder.setBackgroundRes(R.id.status_view, R.color.color_5768ea);
        } else {
            holder.setImageResource(R.id.status_iv, R.mipmap.repair_unfinished_progress_ic);
            holder.setBackgroundRes(R.id.status_view, R.color.color_EEEEEE);
            holder.setTextColorRes(R.id.name_tv, R.color.gray_99);
        }
    }
}
