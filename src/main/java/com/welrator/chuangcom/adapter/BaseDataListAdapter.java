/*
 * Renders one selectable row: the checkbox state and the name color both follow isSelected,
 * highlighted when selected and gray otherwise. The adapter only reads the flag and never changes
 * it; taps on item_ll go to the shared listener with the row position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.hr.BaseDataInfo;

import java.util.List;

/**
 * 基础数据单选列表: 勾选框 + 文本, 点击整行(item_ll)回调
 */
public class BaseDataListAdapter extends CommonAdapter<BaseDataInfo> {

    public BaseDataListAdapter(Context context, int layoutId, List<BaseDataInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, BaseDataInfo info) {
        if (info == null) {
            return;
        }
        holder.setChecked(R.id.cb_status, info.isSelected());
        if (info.isSelected()) {
            holder.setTextColorRes(R.id.name, R.color.color_5768ea);
        } else {
            holder.setTextColorRes(R.id.name, R.color.gray_99);
        }
        holder.setText(R.id.name, info.getData());
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }
}
