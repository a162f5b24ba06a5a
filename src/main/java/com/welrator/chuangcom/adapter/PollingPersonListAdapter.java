/*
 * Lists inspection personnel, each with an avatar, name, job position and phone. In check mode the
 * phone is hidden and a checkbox shows each person's selection flag. Row and phone clicks go to
 * this adapter's own MyOnItemClickListener rather than the base-class listener, so
 * setMyOnItemClickListener must be called before any row can be tapped.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.PollingUsersBean;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PollingPersonListAdapter extends CommonAdapter<PollingUsersBean> {
    /**
     * Chooses between phone display and checkbox selection for every row.
     */
    private boolean isCheck;

    private MyOnItemClickListener listener;

    public PollingPersonListAdapter(Context context, int layoutId, List<PollingUsersBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Takes effect only when rows are bound again, so the caller needs to refresh the list.
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public void convert(ViewHolder holder, final int position, PollingUsersBean homeFunctionBean) {
        RoundImage headerIv = holder.getView(R.id.polling_person_header);
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.icon_b);
        // Shows icon_b if the photo fails to load. No placeholder is set, so the image view shows
        // nothing while loading.
        Glide.with(mContext).load(homeFunctionBean.getPhotoUrl()).apply(options).into(headerIv);
        holder.setText(R.id.polling_person_name_tv, homeFunctionBean.getUserName());
        holder.setText(R.id.polling_position_tv, homeFunctionBean.getPosition());
        holder.setText(R.id.polling_person_phone, homeFunctionBean.getPhone());
        if (isCheck) {
            holder.setVisible(R.id.polling_person_phone, View.GONE);
            holder.setVisible(R.id.polling_person_cb, View.VISIBLE);
            // The checkbox only mirrors the model's flag. Toggling it is left to the item click
            // handler.
            holder.setChecked(R.id.polling_person_cb, homeFunctionBean.isCheck());
        } else {
            holder.setVisible(R.id.polling_person_phone, View.VISIBLE);
            holder.setVisible(R.id.polling_person_cb, View.GONE);
        }

        TextView phone = holder.getView(R.id.polling_person_phone);

        LinearLayout ll = holder.getView(R.id.item_ll);

        // New listeners are attached on every bind, replacing those of a recycled row, so each
        // reports this row's current position.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        // The phone view is GONE in check mode, so phone taps reach callPhone only in display
        // mode.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.callPhone(position);
            }
        });
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick reports a tap on the row, and callPhone a tap on the phone number. Both pass the
     * position bound at that time.
     */
    public interface MyOnItemClickListener {
        void onItemClick(int position);

        void callPhone(int position);
    }
}
