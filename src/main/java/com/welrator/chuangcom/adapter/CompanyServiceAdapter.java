/*
 * Binds a service menu entry: the function name and an icon loaded by URL through Glide, or a
 * built-in icon when the URL is empty. Taps on item_rl go to the shared listener with the row
 * position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.ServiceMenuInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 物业服务菜单: 图标和菜单名称
 */
public class CompanyServiceAdapter extends CommonAdapter<ServiceMenuInfo> {

    public CompanyServiceAdapter(Context context, int layoutId, List<ServiceMenuInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, ServiceMenuInfo item) {
        holder.setText(R.id.item_name, item.getFunName());
        ImageView itemIcon = holder.getView(R.id.item_icon);
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            Glide.with(mContext).load(item.getIconUrl()).apply(new RequestOptions()).into(itemIcon);
        } else {
            // Clearing first cancels any load still pending for this recycled ImageView, so it
            // cannot replace the built-in icon later.
            Glide.with(mContext).clear(itemIcon);
            itemIcon.setImageResource(R.mipmap.ic_office_blue);
        }
        holder.setOnClickListener(position, R.id.item_rl, onItemClickListener);
    }
}
