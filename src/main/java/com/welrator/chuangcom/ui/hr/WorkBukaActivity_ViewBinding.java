/*
 * Connects WorkBukaActivity's views and clicks through ButterKnife. The constructor finds each
 * required view in the source view and assigns it to the activity's field. It also sends the
 * clicks of the four clickable views to onViewClicked through debouncing listeners. unbind undoes
 * this by clearing the fields and listeners, and it may run only once.
 */
package com.welrator.chuangcom.ui.hr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class WorkBukaActivity_ViewBinding implements Unbinder {
  private WorkBukaActivity target;

  /**
   * Kept so unbind can detach the click listeners from these views.
   */
  private View imgToolbarLeftClick;
  private View submitClick;
  private View modifyTimeClick;
  private View startTimeLlClick;

  @UiThread
  public WorkBukaActivity_ViewBinding(WorkBukaActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkBukaActivity_ViewBinding(final WorkBukaActivity target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftClick = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    submitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lack_desc_tv = Utils.findRequiredViewAsType(source, R.id.lack_desc_tv, "field 'lack_desc_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_time_tv, "field 'modify_time_tv' and method 'onViewClicked'");
    target.modify_time_tv = Utils.castView(view, R.id.modify_time_tv, "field 'modify_time_tv'", TextView.class);
    modifyTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.desc_et = Utils.findRequiredViewAsType(source, R.id.desc_et, "field 'desc_et'", EditText.class);
    target.process_rv = Utils.findRequiredViewAsType(source, R.id.process_rv, "field 'process_rv'", RecyclerView.class);
    // start_time_ll has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.start_time_ll, "method 'onViewClicked'");
    startTimeLlClick = view;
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
    WorkBukaActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.submit_tv = null;
    target.lack_desc_tv = null;
    target.modify_time_tv = null;
    target.start_time_tv = null;
    target.desc_et = null;
    target.process_rv = null;

    imgToolbarLeftClick.setOnClickListener(null);
    imgToolbarLeftClick = null;
    submitClick.setOnClickListener(null);
    submitClick = null;
    modifyTimeClick.setOnClickListener(null);
    modifyTimeClick = null;
    startTimeLlClick.setOnClickListener(null);
    startTimeLlClick = null;
  }
}
