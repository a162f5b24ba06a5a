/*
 * Binds a visitor-management row: the visitor's name and phone, a compact visit time range, the
 * visit reason, and a status label. useStatus also decides which of three action views are shown.
 * Every action view forwards taps to the inherited onItemClickListener with the row position, so
 * the handling of each action rests with that listener.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.UseStatus;
import com.welrator.chuangcom.model.VisitorInfo;

import java.util.List;

/**
 * 访客管理的adapter
 */
public class VisitorManageAdapter extends CommonAdapter<VisitorInfo> {

  private Context context;

  public VisitorManageAdapter(Context context, int layoutId, List<VisitorInfo> datas) {
    super(context, layoutId, datas);
    this.context = context;
  }

  @Override public void convert(ViewHolder holder, int position, VisitorInfo visitorInfo) {
    // A null item leaves the row's views exactly as they were.
    if (visitorInfo == null) {
      return;
    }
    //姓名
    holder.setText(R.id.tv_visitor_manage_visitor_name, visitorInfo.getVisitorName());
    //电话
    holder.setText(R.id.tv_visitor_manage_visitor_tel, visitorInfo.getVisitorPhone());
    //访问时间
    String startTime = visitorInfo.getStartTime();
    String endTime = visitorInfo.getEndTime();

    // Needs "date time" strings with a ':' in the time part. For example, start "<day> 09:30:00"
    // and end "<day> 11:00:00" give "<day>   09:30 - 11:00", using only the start's date.
    String date = startTime.split(" ")[0];
    String start = startTime.split(" ")[1];
    start = start.substring(0, start.lastIndexOf(":"));
    String end = endTime.split(" ")[1];
    end = end.substring(0, end.lastIndexOf(":"));

    String times = date + "   " + start + " - " + end;

    holder.setText(R.id.tv_visitor_manage_start_time, times);
    //访问事由
    holder.setText(R.id.tv_visitor_manage_visit_reason, visitorInfo.getVisitReason());

    String useStatus = visitorInfo.getUseStatus();

    TextView textView = holder.getView(R.id.tv_visitor_manage_status);
    // Status "5" shares the text of "3" and, below, the same style and button set.
    if ("5".equals(useStatus)) {
      textView.setText(UseStatus.getContent("3"));
    } else {
      textView.setText(UseStatus.getContent(useStatus));
    }

    // Button sets: "0" shows the revoke and get-QR views, "1" shows get-QR only, and "3", "4" and
    // "5" show only go_visitor. Any other value leaves all three views and the label style as
    // previously bound.
    switch (useStatus) {
      case "0":
        //未使用
        textView.setBackgroundResource(R.drawable.no_use_qrcode);
        textView.setTextColor(ContextCompat.getColor(context,R.color.color_5768ea));
        //不可以去访客，可以撤销，可以获取二维码
        holder.setVisible(R.id.tv_visitor_manage_go_visitor, View.GONE);
        holder.setVisible(R.id.visitor_manage_chexiao, View.VISIBLE);
        holder.setVisible(R.id.tv_visitor_manage_get_qrcode, View.VISIBLE);
        break;
      case "1":
        //已使用
        textView.setBackgroundResource(R.drawable.used_qrcode);
        textView.setTextColor(ContextCompat.getColor(context,R.color.color_37AD71));
        //不可以去访客  不可以撤销 可以获取二维码
        holder.setVisible(R.id.tv_visitor_manage_go_visitor, View.GONE);
        holder.setVisible(R.id.visitor_manage_chexiao, View.GONE);
        holder.setVisible(R.id.tv_visitor_manage_get_qrcode, View.VISIBLE);
        break;
      case "3":
        //已失效
        textView.setBackgroundResource(R.drawable.expired_qrcode);
        textView.setTextColor(ContextCompat.getColor(context,R.color.color_FF4948));
        //可以去访客 不可以撤销  不可以获取二维码
        holder.setVisible(R.id.tv_visitor_manage_go_visitor, View.VISIBLE);
        holder.setVisible(R.id.visitor_manage_chexiao, View.GONE);
        holder.setVisible(R.id.tv_visitor_manage_get_qrcode, View.GONE);
        break;
      case "4":
        //已撤销
        textView.setBackgroundResource(R.drawable.revoked_qrcode);
        textView.setTextColor(ContextCompat.getColor(context,R.color.gray_99));
        //可以去访客
        holder.setVisible(R.id.tv_visitor_manage_go_visitor, View.VISIBLE);
        holder.setVisible(R.id.visitor_manage_chexiao, View.GONE);
        holder.setVisible(R.id.tv_visitor_manage_get_qrcode, View.GONE);
        break;
      case "5":
        //已失效
        textView.setBackgroundResource(R.drawable.expired_qrcode);
        textView.setTextColor(ContextCompat.getColor(context,R.color.color_FF4948));
        //可以去访客
        holder.setVisible(R.id.tv_visitor_manage_go_visitor, View.VISIBLE);
        holder.setVisible(R.id.visitor_manage_chexiao, View.GONE);
        holder.setVisible(R.id.tv_visitor_manage_get_qrcode, View.GONE);
        break;
    }

    // All three views are wired on every bind, including hidden ones; a view set to GONE receives
    // no taps.
    holder.setOnClickListener(position, R.id.tv_visitor_manage_go_visitor, onItemClickListener);//可以去访客
    holder.setOnClickListener(position, R.id.visitor_manage_chexiao, onItemClickListener);//撤销
    holder.setOnClickListener(position, R.id.tv_visitor_manage_get_qrcode, onItemClickListener);//再次获取二维码
  }
}
