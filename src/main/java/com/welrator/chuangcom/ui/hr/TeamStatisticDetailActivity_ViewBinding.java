/*
 * Connects the activity's annotated view fields and its click handler to the layout, and later
 * releases them. The constructor finds each required view by id under source, casts it and stores
 * it on target. The toolbar back icon and the department view also get click listeners that pass
 * the clicked view to onViewClicked. unbind may run only once; afterwards the target's view fields
 * are null and both listeners are removed.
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

public class TeamStatisticDetailActivity_ViewBinding implements Unbinder {
  private TeamStatisticDetailActivity target;

  /**
   * Kept so that unbind can detach the listener set on this view.
   */
  private View imgToolbarLeftView;

  private View selectDepartmentView;

  @UiThread
  public TeamStatisticDetailActivity_ViewBinding(TeamStatisticDetailActivity target) {
    // The one-argument form uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamStatisticDetailActivity_ViewBinding(final TeamStatisticDetailActivity target,
      View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvTodayStatistics = Utils.findRequiredViewAsType(source, R.id.tv_today_statistics, "field 'tvTodayStatistics'", TextView.class);
    target.tv_today_week_statistics = Utils.findRequiredViewAsType(source, R.id.tv_today_week_statistics, "field 'tv_today_week_statistics'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // Clicks pass through a debouncing listener, so a rapid second click is dropped before it
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_department_tv, "field 'select_department_tv' and method 'onViewClicked'");
    target.select_department_tv = Utils.castView(view, R.id.select_department_tv, "field 'select_department_tv'", TextView.class);
    selectDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamStatisticDetailActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvTodayStatistics = null;
    target.tv_today_week_statistics = null;
    target.rv = null;
    target.imgToolbarLeft = null;
    target.select_department_tv = null;
    target.refresh = null;
    target.tablayout = null;

    // Removing the listeners drops their references to the activity.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    selectDepartmentView.setOnClickListener(null);
    selectDepartmentView = null;
  }
}
