/*
 * Connects RepairRecordHandlingActivity to its layout: each annotated field is filled with the
 * view that has the matching ID, and toolbar back clicks are sent to onViewClicked. unbind undoes
 * all of this and may run only once.
 */
package com.welrator.chuangcom.ui.repair;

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

public class RepairRecordHandlingActivity_ViewBinding implements Unbinder {
  private RepairRecordHandlingActivity target;

  private View imgToolbarLeftView;

  @UiThread
  public RepairRecordHandlingActivity_ViewBinding(RepairRecordHandlingActivity target) {
    // With no root given, views are searched under the activity window's decor view, so the
    // content view must already be set, as onCreate does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairRecordHandlingActivity_ViewBinding(final RepairRecordHandlingActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The view is required because it is both a field and a click target; the description names
    // both in the error raised if the ID is missing.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    // Kept so that unbind can remove the click listener after the fields are cleared.
    imgToolbarLeftView = view;
    // The debouncing listener drops rapid repeat taps, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
    target.refresh_task = Utils.findRequiredViewAsType(source, R.id.refresh_task, "field 'refresh_task'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairRecordHandlingActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.tablayout = null;
    target.rv_task = null;
    target.refresh_task = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
