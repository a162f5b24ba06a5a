/*
 * Binds reporter entries as avatar plus name, with an optional delete button on each row
 * controlled by setDelete. The delete button's click goes to the shared item listener with the row
 * position, so the listener learns which reporter to remove.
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

public class ReportersAdapter extends CommonAdapter<RepairerInfo> {
    private Context context;
    private boolean isDelete;// 是否可删除，默认不显示

    public ReportersAdapter(Context context, int layoutId,List<RepairerInfo> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, int position, RepairerInfo item) {
        RoundImage sourcePersonHeader = holder.getView(R.id.reporter_header);
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.icon_b);
        Glide.with(context).load(item.getPhotoUrl()).apply(options).into(sourcePersonHeader);
        holder.setText(R.id.reporter_name, item.getName());
        // The listener is attached whether or not the button is visible; visibility alone decides
        // whether it can be tapped.
        holder.setOnClickListener(position, R.id.delete_reporter, onItemClickListener);
        // 控制删除按钮的显示隐藏
        if (isDelete){
            holder.setVisible(R.id.delete_reporter, View.VISIBLE);
        }else {
            holder.setVisible(R.id.delete_reporter, View.GONE);
        }
    }

    /**
     * Only the flag changes; rows already bound keep their button state until they are rebound.
     */
    public void setDelete(boolean isDelete){
        this.isDelete=isDelete;
    }
}
