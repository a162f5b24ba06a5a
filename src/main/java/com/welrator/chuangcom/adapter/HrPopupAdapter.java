/*
 * Binds each string to the tv_name text and sends clicks on item_ll, with the row's position, to
 * the inherited onItemClickListener.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;

import java.util.List;

public class HrPopupAdapter extends CommonAdapter<String> {

    public HrPopupAdapter(Context context, int layoutId, List<String> list) {
        super(context, layoutId, list);

    }

    @Override
    public void convert(ViewHolder holder, int position, String s) {
        holder.setText(R.id.tv_name, s);
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }
}
