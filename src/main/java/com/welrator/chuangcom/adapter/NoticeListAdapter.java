/*
 * Fills a notice row in which only the corp number decides the source label. The creation time is
 * shown in full.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.NoticeInfo;

import java.util.List;

public class NoticeListAdapter extends CommonAdapter<NoticeInfo.RowsBean> {

    public NoticeListAdapter(Context context, int layoutId, List<NoticeInfo.RowsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, NoticeInfo.RowsBean item) {
        if (item == null) {
            return;
        }
        // A null or empty corp number means "物业", and anything else means "公司".
        if (TextUtils.isEmpty(item.getCorpNo())) {
            holder.setText(R.id.title, "物业");
        } else {
            holder.setText(R.id.title, "公司");
        }

        holder.setText(R.id.sub_title, item.getTitle());
        holder.setText(R.id.notice_time, item.getCreateTime());

        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }
}
