/*
 * Wires TeamAttendanceFragment's fields and click handler to views in a given root view, then
 * undoes the wiring on unbind. The constructor looks up each required view and assigns it to the
 * matching fragment field. For five views it also installs a debouncing listener that forwards to
 * onViewClicked and keeps a reference to that view. unbind clears the fragment's fields and
 * detaches those listeners, and a second call fails.
 */
package com.welrator.chuangcom.ui.fragment.kaoqin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.ProgressBarView;
import com.welrator.chuangcom.view.SwitchBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamAttendanceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which also marks the binding as already cleared.
   */
  private TeamAttendanceFragment target;

  /**
   * The five view fields below keep each clickable view so unbind can remove its listener; back_iv
   * and next_iv get no fragment field and are held only here.
   */
  private View view7f090394;

  private View view7f0902f1;

  private View view7f0902fd;

  private View view7f090076;

  private View view7f090287;

  @UiThread
  public TeamAttendanceFragment_ViewBinding(final TeamAttendanceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if an id is missing from the layout or has the wrong type; the
    // quoted text names the field or method for that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.select_date_tv, "field 'select_date_tv' and method 'onViewClicked'");
    target.select_date_tv = Utils.castView(view, R.id.select_date_tv, "field 'select_date_tv'", TextView.class);
    view7f090394 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap triggers one onViewClicked
    // call and at most one request or activity launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.current_month_date_tv = Utils.findRequiredViewAsType(source, R.id.current_month_date_tv, "field 'current_month_date_tv'", TextView.class);
    target.current_week_date_tv = Utils.findRequiredViewAsType(source, R.id.current_week_date_tv, "field 'current_week_date_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.progressbar, "field 'progressbar' and method 'onViewClicked'");
    target.progressbar = Utils.castView(view, R.id.progressbar, "field 'progressbar'", ProgressBarView.class);
    view7f0902f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_list_tv, "field 'rank_list_tv' and method 'onViewClicked'");
    target.rank_list_tv = Utils.castView(view, R.id.rank_list_tv, "field 'rank_list_tv'", TextView.class);
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bar_chart_rv = Utils.findRequiredViewAsType(source, R.id.bar_chart_rv, "field 'bar_chart_rv'", RecyclerView.class);
    target.team_current_info_rv = Utils.findRequiredViewAsType(source, R.id.team_current_info_rv, "field 'team_current_info_rv'", RecyclerView.class);
    target.switchBanner = Utils.findRequiredViewAsType(source, R.id.switch_banner, "field 'switchBanner'", SwitchBanner.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_iv, "method 'onViewClicked'");
    view7f090287 = view;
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
    TeamAttendanceFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the view fields already set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding the old view tree after unbinding.
    target.refreshLayout = null;
    target.select_date_tv = null;
    target.current_month_date_tv = null;
    target.current_week_date_tv = null;
    target.progressbar = null;
    target.rank_list_tv = null;
    target.bar_chart_rv = null;
    target.team_current_info_rv = null;
    target.switchBanner = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view7f090394.setOnClickListener(null);
    view7f090394 = null;
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
    view7f090287.setOnClickListener(null);
    view7f090287 = null;
  }
}
