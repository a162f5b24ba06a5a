/*
 * Shows each repairer only as a round avatar. The photo URL is loaded with Glide, and a default
 * picture is shown if the load fails; no text or click handling is bound for these rows.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.repair.RepairerInfo;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RepairersAdapter extends CommonAdapter<RepairerInfo> {
    private Context context;

    public RepairersAdapter(Context context, int layoutId, List<RepairerInfo> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, int position, RepairerInfo item) {
        RoundImage repairersHeader = holder.getView(R.id.repairers_header);
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.icon_b);
        Glide.with(context).load(item.getPhotoUrl()).apply(options).into(repairersHeader);
    }
}
