/*
 * Shows each TabInfo as a grid cell with a title and a local image.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.TabInfo;

import java.util.List;

public class OfficeAdapter extends CommonAdapter<TabInfo> {

    public OfficeAdapter(Context context, int layoutId, List<TabInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, TabInfo item) {
        holder.setText(R.id.tv_office, item.getTitle());
        // The id from getMipmapId is used directly as a drawable resource.
        holder.setImageResource(R.id.img_office, item.getMipmapId());
    }
}
