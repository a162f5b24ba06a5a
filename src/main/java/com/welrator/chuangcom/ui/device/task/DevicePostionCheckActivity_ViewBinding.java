/*
 * Binds the device position check screen's views and click handlers to DevicePostionCheckActivity,
 * and later clears them. The constructor looks up each required view under a root view and assigns
 * it to the activity's matching field. It gives five clickable views debounced listeners that all
 * forward to the same onViewClicked method. unbind then nulls the activity fields, detaches those
 * listeners and drops this object's own references, and it may run only once.
 */
package com.welrator.chuangcom.ui.device.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.NoAutoScrollViewPager;

public class DevicePostionCheckActivity_ViewBinding implements Unbinder {
  private DevicePostionCheckActivity target;

  /**
   * Each clickable view is also kept here so unbind can remove its listener even after the
   * activity fields are nulled.
   */
  private View tvToolbarRightView;

  private View submitTvView;

  private View leftIvView;

  private View rightIvView;

  private View tvToolbarLeftView;

  @UiThread
  public DevicePostionCheckActivity_ViewBinding(DevicePostionCheckActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevicePostionCheckActivity_ViewBinding(final DevicePostionCheckActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field if the id is missing or the view is not a
    // TextView, so layout and field must stay in step.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    // Found as a plain View first because the same view both fills a field and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onViewClicked'");
    target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    tvToolbarRightView = view;
    // The debouncing listener ignores a repeated click while the first is still pending, so one
    // tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoAutoScrollViewPager.class);
    target.dot_num_tv = Utils.findRequiredViewAsType(source, R.id.dot_num_tv, "field 'dot_num_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'left_iv' and method 'onViewClicked'");
    target.left_iv = Utils.castView(view, R.id.left_iv, "field 'left_iv'", ImageView.class);
    leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iv, "field 'right_iv' and method 'onViewClicked'");
    target.right_iv = Utils.castView(view, R.id.right_iv, "field 'right_iv'", ImageView.class);
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This toolbar view gets only a click handler and no activity field, so unbind does not null
    // it on the target.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_left, "method 'onViewClicked'");
    tvToolbarLeftView = view;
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
    DevicePostionCheckActivity target = this.target;
    // A second unbind throws instead of failing later on already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any re-entry hits the check above.
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.tv_toolbar_right = null;
    target.viewpager = null;
    target.dot_num_tv = null;
    target.submit_tv = null;
    target.left_iv = null;
    target.right_iv = null;

    // Detaching each listener stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    leftIvView.setOnClickListener(null);
    leftIvView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
    tvToolbarLeftView.setOnClickListener(null);
    tvToolbarLeftView = null;
  }
}
