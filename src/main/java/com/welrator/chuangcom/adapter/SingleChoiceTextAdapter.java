/*
 * Shows one text per data entry and forwards a tap on the whole row to the shared item listener
 * with its position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.hr.BaseDataInfo;

import java.util.List;

/*
* 单级选择文本，用于文本选择
* */
public class SingleChoiceTextAdapter extends CommonAdapter<BaseDataInfo> {
    public SingleChoiceTextAdapter(Context context, int layoutId, List<BaseDataInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, BaseDataInfo item) {
        holder.setText(R.id.textview, item.getData());
        holder.setOnItemClickListener(position, onItemClickListener);
    }
}
