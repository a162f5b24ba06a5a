/*
 * Wires the inspection task screen's views into the activity's fields and routes taps on the
 * toolbar's left image to the activity's onViewClicked. Construction looks each view up by id
 * under a root view, so it has to run after the activity's layout is set. unbind reverses this by
 * nulling the fields and detaching the click listener.
 */
package com.welrator.chuangcom.ui.device.task;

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

public class InspectionTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private InspectionTaskActivity target;

  /**
   * Kept only so unbind can detach the listener installed on it.
   */
  private View imgToolbarLeftClickView;

  @UiThread
  public InspectionTaskActivity_ViewBinding(InspectionTaskActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionTaskActivity_ViewBinding(final InspectionTaskActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast for the field and kept for
    // the listener.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftClickView = view;
    // ButterKnife's debouncing listener ignores a tap that follows the previous one too closely,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
    target.refresh_task = Utils.findRequiredViewAsType(source, R.id.refresh_task, "field 'refresh_task'", SmartRefreshLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionTaskActivity target = this.target;
    // A second call to unbind fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.rv_task = null;
    target.refresh_task = null;
    target.tablayout = null;

    // Detaching the listener stops the view holding the anonymous listener, which captures the
    // activity.
    imgToolbarLeftClickView.setOnClickListener(null);
    imgToolbarLeftClickView = null;
  }
}
