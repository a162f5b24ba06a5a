/*
 * Binds each maintenance type to a checkable chip labeled with its name. The checked state and
 * text color, white or color_666666, follow the item's check flag. The background comes from
 * ShapeSelector with a checked and a default color and a 17 dp corner radius.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.repair.MaintenanceType;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

import java.util.List;

public class FlexAdapter extends CommonAdapter<MaintenanceType> {
    private Context context;

    public FlexAdapter(Context context, int layoutId, List<MaintenanceType> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, MaintenanceType itemBean) {
        holder.setCheckText(R.id.check_flex, itemBean.getName());
        CheckBox checkBox = holder.getView(R.id.check_flex);
        Drawable drawable = ShapeSelector.getInstance().setCheckedBgColor(ContextCompat.getColor(context, R.color.color_5768ea))
                .setDefaultBgColor(ContextCompat.getColor(context, R.color.color_f6f4fa))
                .setCornerRadius(DisplayUtil.dip2px(context, 17)).create();
        checkBox.setBackground(drawable);
        holder.setChecked(R.id.check_flex, itemBean.isCheck());
        if (itemBean.isCheck()) {
            holder.setCheckTextColor(R.id.check_flex, ContextCompat.getColor(context, R.color.white));
        } else {
            holder.setCheckTextColor(R.id.check_flex, ContextCompat.getColor(context, R.color.color_666666));
        }
        // Clicks go to the inherited onItemClickListener with this row's position. Because convert
        // only reads isCheck, every rebind resets the chip's look from that flag.
        holder.setOnClickListener(position, R.id.check_flex, onItemClickListener);
    }

}
