/*
 * Connects the personal attendance fragment to its layout. The constructor assigns twenty-one
 * views to the fragment's fields and attaches click listeners to five views, each of which
 * forwards to the fragment's onViewClicked. Three of the clickable views are also fields, while
 * the rank-list and total-record views are kept only by this binding. unbind clears the fields,
 * then detaches every listener and drops the stored views, and it throws IllegalStateException if
 * the binding was already cleared.
 */
package com.welrator.chuangcom.ui.fragment.kaoqin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrator.calendar.calendar.NCalendar;

public class PersonalAttendanceFragment_ViewBinding implements Unbinder {
  private PersonalAttendanceFragment target;

  /**
   * These five fields keep the clickable views so that unbind can remove their listeners. They are
   * separate from the fragment's fields, which unbind nulls first.
   */
  private View view7f090052;

  private View view7f090059;

  private View view7f090060;

  private View view7f090067;

  private View view7f09006e;

  /**
   * Must be built on the UI thread, with the root of the fragment's inflated layout as source,
   * since every id below is looked up inside it.
   */
  @UiThread
  public PersonalAttendanceFragment_ViewBinding(final PersonalAttendanceFragment target, View source) {
    this.target = target;

    View view;
    // The calendar, refresh layout and list are looked up by their own classes, so a view of the
    // wrong class fails here rather than at first use.
    target.ncalendar = Utils.findRequiredViewAsType(source, R.id.ncalendar, "field 'ncalendar'", NCalendar.class);
    // One lookup serves both the field and the click. The view is cast for the field, and the same
    // instance receives the listener.
    view = Utils.findRequiredView(source, R.id.am_deal_question_tv, "field 'am_deal_question_tv' and method 'onViewClicked'");
    target.am_deal_question_tv = Utils.castView(view, R.id.am_deal_question_tv, "field 'am_deal_question_tv'", TextView.class);
    view7f090052 = view;
    // The listener reaches target through the captured constructor parameter, and clearing it in
    // unbind releases the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pm_deal_question_tv, "field 'pm_deal_question_tv' and method 'onViewClicked'");
    target.pm_deal_question_tv = Utils.castView(view, R.id.pm_deal_question_tv, "field 'pm_deal_question_tv'", TextView.class);
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.current_month_tv = Utils.findRequiredViewAsType(source, R.id.current_month_tv, "field 'current_month_tv'", TextView.class);
    target.current_month_daka_record_tv = Utils.findRequiredViewAsType(source, R.id.current_month_daka_record_tv, "field 'current_month_daka_record_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.down_arrow_iv, "field 'down_arrow_iv' and method 'onViewClicked'");
    target.down_arrow_iv = Utils.castView(view, R.id.down_arrow_iv, "field 'down_arrow_iv'", ImageView.class);
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.attendance_duration_tv = Utils.findRequiredViewAsType(source, R.id.attendance_duration_tv, "field 'attendance_duration_tv'", TextView.class);
    target.apply_record_tv = Utils.findRequiredViewAsType(source, R.id.apply_record_tv, "field 'apply_record_tv'", TextView.class);
    target.pm_desc = Utils.findRequiredViewAsType(source, R.id.pm_desc, "field 'pm_desc'", TextView.class);
    target.am_desc = Utils.findRequiredViewAsType(source, R.id.am_desc, "field 'am_desc'", TextView.class);
    target.am_start_time = Utils.findRequiredViewAsType(source, R.id.am_start_time, "field 'am_start_time'", TextView.class);
    target.am_work_status = Utils.findRequiredViewAsType(source, R.id.am_work_status, "field 'am_work_status'", TextView.class);
    target.am_approve_status = Utils.findRequiredViewAsType(source, R.id.am_approve_status, "field 'am_approve_status'", TextView.class);
    target.pm_end_time = Utils.findRequiredViewAsType(source, R.id.pm_end_time, "field 'pm_end_time'", TextView.class);
    target.pm_work_status = Utils.findRequiredViewAsType(source, R.id.pm_work_status, "field 'pm_work_status'", TextView.class);
    target.pm_approve_status = Utils.findRequiredViewAsType(source, R.id.pm_approve_status, "field 'pm_approve_status'", TextView.class);
    target.late_num_tv = Utils.findRequiredViewAsType(source, R.id.late_num_tv, "field 'late_num_tv'", TextView.class);
    target.early_num_tv = Utils.findRequiredViewAsType(source, R.id.early_num_tv, "field 'early_num_tv'", TextView.class);
    target.absense_num_tv = Utils.findRequiredViewAsType(source, R.id.absense_num_tv, "field 'absense_num_tv'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.apply_record_rv = Utils.findRequiredViewAsType(source, R.id.apply_record_rv, "field 'apply_record_rv'", RecyclerView.class);
    // rank_list_tv and total_record_ll have no field on the fragment, so the view stored here is
    // the only reference used later to detach their listeners.
    view = Utils.findRequiredView(source, R.id.rank_list_tv, "method 'onViewClicked'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_record_ll, "method 'onViewClicked'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing anything makes a second call fail at the check above
    // instead of running the clears again.
    this.target = null;

    target.ncalendar = null;
    target.am_deal_question_tv = null;
    target.pm_deal_question_tv = null;
    target.current_month_tv = null;
    target.current_month_daka_record_tv = null;
    target.down_arrow_iv = null;
    target.attendance_duration_tv = null;
    target.apply_record_tv = null;
    target.pm_desc = null;
    target.am_desc = null;
    target.am_start_time = null;
    target.am_work_status = null;
    target.am_approve_status = null;
    target.pm_end_time = null;
    target.pm_work_status = null;
    target.pm_approve_status = null;
    target.late_num_tv = null;
    target.early_num_tv = null;
    target.absense_num_tv = null;
    target.refresh = null;
    target.apply_record_rv = null;

    // Listeners are removed through the stored views because the fragment's fields for three of
    // them are already null and two never had one.
    view7f090052.setOnClickListener(null);
    view7f090052 = null;
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
  }
}
