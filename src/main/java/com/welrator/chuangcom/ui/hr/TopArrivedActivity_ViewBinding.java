/*
 * Binds the activity's annotated view fields and click handler to views in its layout, and tears
 * those bindings down again. The constructor looks up each required view by id, assigns it to the
 * matching field, and installs debounced click listeners on the two clickable views that forward
 * to onViewClicked; unbind reverses all of this. Binding must happen after the content view is
 * set, and unbind may run only once.
 */
package com.welrator.chuangcom.ui.hr;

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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopArrivedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private TopArrivedActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach its click listener after that
   * field is cleared.
   */
  private View tvTodayStatisticsView;

  private View imgToolbarLeftView;

  @UiThread
  public TopArrivedActivity_ViewBinding(TopArrivedActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopArrivedActivity_ViewBinding(final TopArrivedActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_today_statistics, "field 'tvTodayStatistics' and method 'onViewClicked'");
    target.tvTodayStatistics = Utils.castView(view, R.id.tv_today_statistics, "field 'tvTodayStatistics'", TextView.class);
    tvTodayStatisticsView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a double tap cannot open two pickers or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_today_week_statistics = Utils.findRequiredViewAsType(source, R.id.tv_today_week_statistics, "field 'tv_today_week_statistics'", TextView.class);
    target.rvTodayStatistics = Utils.findRequiredViewAsType(source, R.id.rv_today_statistics, "field 'rvTodayStatistics'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
    target.current_comment_tv = Utils.findRequiredViewAsType(source, R.id.current_comment_tv, "field 'current_comment_tv'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopArrivedActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvTodayStatistics = null;
    target.tv_today_week_statistics = null;
    target.rvTodayStatistics = null;
    target.imgToolbarLeft = null;
    target.desc_tv = null;
    target.current_comment_tv = null;
    target.refresh = null;
    target.tablayout = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous
    // listeners.
    tvTodayStatisticsView.setOnClickListener(null);
    tvTodayStatisticsView = null;
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
