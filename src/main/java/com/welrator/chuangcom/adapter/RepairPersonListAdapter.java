/*
 * Binds each repairer entry to a list row: the avatar is loaded through Glide with a fallback
 * image, the name and the entry's checked state are set, and the row switches between a
 * phone-number mode and a checkbox mode according to the flag set by setCheck. Clicks on the whole
 * row and on the phone field both go to the shared item click listener with the row position, so
 * that listener has to tell the two apart by view.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.View;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.repair.RepairerInfo;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RepairPersonListAdapter extends CommonAdapter<RepairerInfo> {
    private Context context;
    private boolean isCheck;// 是否显示checkbox，默认不显示

    public RepairPersonListAdapter(Context context, int layoutId, List<RepairerInfo> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, RepairerInfo item) {
        RoundImage repairPersonHeader = holder.getView(R.id.repair_person_header);
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.icon_b);
        Glide.with(context).load(item.getPhotoUrl()).apply(options).into(repairPersonHeader);
        holder.setText(R.id.repair_person_name, item.getName());
        // The checked state is applied even while the checkbox is hidden, so switching to checkbox
        // mode shows each entry's current selection.
        holder.setChecked(R.id.repair_person_cb, item.isCheck());
        // 是否显示checkbox
        if (isCheck) {
            // 隐藏电话
            holder.setVisible(R.id.repair_person_phone, View.GONE);
            // 显示CheckBox
            holder.setVisible(R.id.repair_person_cb, View.VISIBLE);
        } else {
            // 显示手机号
            holder.setVisible(R.id.repair_person_phone, View.VISIBLE);
            // 赋值联系方式
            holder.setText(R.id.repair_person_phone, item.getPhone());
            // 隐藏CheckBox
            holder.setVisible(R.id.repair_person_cb, View.GONE);
        }

        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
        holder.setOnClickListener(position, R.id.repair_person_phone, onItemClickListener);
    }

    /**
     * Only the flag changes here; rows already on screen keep their old mode until they are bound
     * again.
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
