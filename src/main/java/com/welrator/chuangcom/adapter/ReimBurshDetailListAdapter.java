/*
 * Shows the read-only expense lines of a reimbursement record. Titles are numbered from 1, the
 * amount gets the 元 (yuan) suffix, and the category id is shown as it is.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.hr.ApproveRecordInfo;

import java.util.List;

public class ReimBurshDetailListAdapter extends CommonAdapter<ApproveRecordInfo.ReimBurshRecordInfo> {
    public ReimBurshDetailListAdapter(Context context, int layoutId, List<ApproveRecordInfo.ReimBurshRecordInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, ApproveRecordInfo.ReimBurshRecordInfo infoInfo) {
        if (infoInfo == null) {
            return;
        }
        holder.setText(R.id.title_tv, "报销明细(" + (position + 1) + ")");
        holder.setText(R.id.reimburse_date_tv, infoInfo.getDate());
        holder.setText(R.id.reimburse_amount_tv, infoInfo.getAmount() + "元");
        holder.setText(R.id.reimburse_category_tv, infoInfo.getCategoryId());

    }
}
