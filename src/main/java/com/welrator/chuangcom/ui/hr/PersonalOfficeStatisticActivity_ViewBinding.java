/*
 * Connects the statistics activity to its layout: the constructor looks up each required view by
 * id, casts it and assigns it into the activity's fields, then wires the toolbar arrow and the
 * previous/next buttons to onViewClicked. unbind reverses this by nulling the fields and detaching
 * the click listeners, and may be called only once.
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
import com.welrator.chuangcom.view.RoundImage;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalOfficeStatisticActivity_ViewBinding implements Unbinder {
  private PersonalOfficeStatisticActivity target;

  private View imgToolbarLeftView;
  private View backIvView;
  private View nextIvView;

  @UiThread
  public PersonalOfficeStatisticActivity_ViewBinding(PersonalOfficeStatisticActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content view must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalOfficeStatisticActivity_ViewBinding(final PersonalOfficeStatisticActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with the given description if the id is absent; the view is kept so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled on the main thread, so a fast double tap does not step the period twice or send two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.current_month_date_tv = Utils.findRequiredViewAsType(source, R.id.current_month_date_tv, "field 'current_month_date_tv'", TextView.class);
    target.current_week_date_tv = Utils.findRequiredViewAsType(source, R.id.current_week_date_tv, "field 'current_week_date_tv'", TextView.class);
    target.header_iv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'header_iv'", RoundImage.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.position_tv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'position_tv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // back_iv and next_iv have no fields in the activity; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_iv, "method 'onViewClicked'");
    nextIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalOfficeStatisticActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.tablayout = null;
    target.refresh = null;
    target.current_month_date_tv = null;
    target.current_week_date_tv = null;
    target.header_iv = null;
    target.name_tv = null;
    target.position_tv = null;
    target.rv = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // activity.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    nextIvView.setOnClickListener(null);
    nextIvView = null;
  }
}
