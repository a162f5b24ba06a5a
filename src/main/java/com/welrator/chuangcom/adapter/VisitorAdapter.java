/*
 * Binds VisitorInfo rows: a status label whose text, background and text color come from
 * useStatus, the visitor, company and interviewee fields, a compact visit time range, and the
 * address. Three child views send taps to the inherited onItemClickListener with the row position.
 * The listener receives the tapped view and can tell the three targets apart by it.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.UseStatus;
import com.welrator.chuangcom.model.VisitorInfo;

import java.util.List;

public class VisitorAdapter extends CommonAdapter<VisitorInfo> {
    private Context context;
    public VisitorAdapter(Context context, int layoutId, List<VisitorInfo> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, int position, VisitorInfo info) {
            String useStatus = info.getUseStatus();
            // Status "5" is shown with the text for "3", and the switch below gives it the same
            // styling as "3".
            if ("5".equals(useStatus)) {
                holder.setText(R.id.tv_visitor_state, UseStatus.getContent("3"));
            }else {
                holder.setText(R.id.tv_visitor_state, UseStatus.getContent(useStatus));
            }

            holder.setText(R.id.tv_visitor_name, info.getVisitorName());
            holder.setText(R.id.tv_corp_name, info.getCorpName());
            holder.setText(R.id.tv_interviewee_name, info.getIntervieweeName());
            holder.setText(R.id.tv_interviewee_phone, info.getIntervieweePhone());
            String startTime = info.getStartTime();
            String endTime = info.getEndTime();
            // Both times must contain a space and a ':' after it. For example, "<day> 09:30:00"
            // gives date "<day>" and start "09:30", because the text after the last colon is
            // dropped.
            String date = startTime.split(" ")[0];
            String start = startTime.split(" ")[1];
            start = start.substring(0, start.lastIndexOf(":"));
            String end = endTime.split(" ")[1];
            end = end.substring(0, end.lastIndexOf(":"));

            // Only the start's date is shown, e.g. "<day>   09:30 - 11:00"; the date part of
            // endTime is ignored.
            String times = date + "   " + start + " - " + end;
            holder.setText(R.id.tv_start_time, times);
            holder.setText(R.id.tv_visitor_address, info.getAddress());

            TextView textView = holder.getView(R.id.tv_visitor_state);
            // A status outside the listed cases keeps whatever background and text color the label
            // already had.
            switch (useStatus) {
                case "0":
                    //未使用
                    textView.setBackgroundResource(R.drawable.no_use_qrcode);
                    textView.setTextColor(ContextCompat.getColor(context,R.color.color_5768ea));
                    break;
                case "1":
                    //已使用
                    textView.setBackgroundResource(R.drawable.used_qrcode);
                    textView.setTextColor(ContextCompat.getColor(context,R.color.color_37AD71));
                    break;
                case "3":
                    //已失效
                    textView.setBackgroundResource(R.drawable.expired_qrcode);
                    textView.setTextColor(ContextCompat.getColor(context,R.color.color_FF4948));
                    break;
                case "4":
                    //已撤销
                    textView.setBackgroundResource(R.drawable.revoked_qrcode);
                    textView.setTextColor(ContextCompat.getColor(context,R.color.gray_99));
                    break;
                case "5":
                    //已失效
                    textView.setBackgroundResource(R.drawable.expired_qrcode);
                    textView.setTextColor(ContextCompat.getColor(context,R.color.color_FF4948));
                    break;
            }
            // The three targets share one listener; a tap on any of them calls it with the row
            // position.
            holder.setOnClickListener(position, R.id.tv_visitor_phone, onItemClickListener);//访客电话
            holder.setOnClickListener(position, R.id.tv_visitor_qr, onItemClickListener);
            holder.setOnClickListener(position, R.id.ll_visitor_address, onItemClickListener);

    }
}
