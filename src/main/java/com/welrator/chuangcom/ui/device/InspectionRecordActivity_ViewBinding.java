/*
 * Binds InspectionRecordActivity's toolbar title, back image, list and refresh layout to the views
 * found by id under a root view, and forwards clicks on the back image to onViewClicked through
 * ButterKnife's debouncing listener. unbind clears every bound field and removes the click
 * listener, and it may be called only once.
 */
package com.welrator.chuangcom.ui.device;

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

public class InspectionRecordActivity_ViewBinding implements Unbinder {
  private InspectionRecordActivity target;

  /**
   * Keeps the back-image view so that unbind can remove the listener attached to it.
   */
  private View view7f0901dc;

  @UiThread
  public InspectionRecordActivity_ViewBinding(InspectionRecordActivity target) {
    // With no root given, lookups start from the window's decor view, so the whole activity layout
    // is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionRecordActivity_ViewBinding(final InspectionRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
    target.refresh_task = Utils.findRequiredViewAsType(source, R.id.refresh_task, "field 'refresh_task'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionRecordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.rv_task = null;
    target.refresh_task = null;

    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
  }
}
