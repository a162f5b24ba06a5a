/*
 * Connects DeviceItemActivity's layout views to its fields and routes clicks on its five clickable
 * views to onViewClicked. The constructor looks each view up by id and fails at once if a view is
 * missing or has the wrong type. It keeps its own references to the clickable views so that unbind
 * can detach their listeners. unbind clears the activity's fields and these listeners, and may run
 * only once.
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

public class DeviceItemActivity_ViewBinding implements Unbinder {
  private DeviceItemActivity target;

  /**
   * These references let unbind remove the listeners even after the activity's own fields have
   * been set to null.
   */
  private View imgToolbarLeftView;
  private View deviceDetailView;
  private View deviceInspectionView;
  private View deviceMaintainView;
  private View deviceRepairView;

  @UiThread
  public DeviceItemActivity_ViewBinding(DeviceItemActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceItemActivity_ViewBinding(final DeviceItemActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description in its message if the id is absent or the view is not a
    // TextView.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view through so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_detail_tv, "field 'device_detail_tv' and method 'onViewClicked'");
    target.device_detail_tv = Utils.castView(view, R.id.device_detail_tv, "field 'device_detail_tv'", TextView.class);
    deviceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_inspection_tv, "field 'device_inspection_tv' and method 'onViewClicked'");
    target.device_inspection_tv = Utils.castView(view, R.id.device_inspection_tv, "field 'device_inspection_tv'", TextView.class);
    deviceInspectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_maintain_tv, "field 'device_maintain_tv' and method 'onViewClicked'");
    target.device_maintain_tv = Utils.castView(view, R.id.device_maintain_tv, "field 'device_maintain_tv'", TextView.class);
    deviceMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_repair_tv, "field 'device_repair_tv' and method 'onViewClicked'");
    target.device_repair_tv = Utils.castView(view, R.id.device_repair_tv, "field 'device_repair_tv'", TextView.class);
    deviceRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called at most once; the second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeviceItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeated unbind be detected.
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.device_detail_tv = null;
    target.device_inspection_tv = null;
    target.device_maintain_tv = null;
    target.device_repair_tv = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it reachable.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    deviceDetailView.setOnClickListener(null);
    deviceDetailView = null;
    deviceInspectionView.setOnClickListener(null);
    deviceInspectionView = null;
    deviceMaintainView.setOnClickListener(null);
    deviceMaintainView = null;
    deviceRepairView.setOnClickListener(null);
    deviceRepairView = null;
  }
}
