/*
 * Fills a notice row with a source label, the title and the date part of the creation time. Clicks
 * on the item layout go to the shared listener.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.NoticeInfo;

import java.util.List;

public class NoticeAdapter extends CommonAdapter<NoticeInfo.RowsBean> {

    public NoticeAdapter(Context context, int layoutId, List<NoticeInfo.RowsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, NoticeInfo.RowsBean item) {
        if (item == null) {
            return;
        }

        // The label starts as "企业" and is overwritten later. It becomes "系统" when both the corp
        // and merchant numbers are empty, and "物业" when both are present and equal.
        holder.setText(R.id.title, "企业");
        if (TextUtils.isEmpty(item.getCorpNo()) && TextUtils.isEmpty(item.getMerchantNo())){
            holder.setText(R.id.title, "系统");
        }

        if (!TextUtils.isEmpty(item.getCorpNo()) && !TextUtils.isEmpty(item.getMerchantNo()) && item.getCorpNo().equals(item.getMerchantNo())){
            holder.setText(R.id.title, "物业");
        }

        holder.setText(R.id.sub_title, item.getTitle());
        // Only the text before the first space is kept, so a value of the form "D T" shows "D".
        holder.setText(R.id.notice_time, item.getCreateTime().split(" ")[0]);

        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }

}
