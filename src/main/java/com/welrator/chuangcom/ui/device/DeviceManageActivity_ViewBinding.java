/*
 * Binds DeviceManageActivity's toolbar title, back icon, toolbar and task RecyclerView from a root
 * view, and sends back-icon clicks to onViewClicked through a debouncing listener. unbind reverses
 * all of this. The back icon is also kept in a private field so its listener can be detached after
 * the activity's fields are nulled. A second unbind throws because target is cleared first.
 */
package com.welrator.chuangcom.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class DeviceManageActivity_ViewBinding implements Unbinder {
  private DeviceManageActivity target;

  private View imgToolbarLeftView;

  /**
   * The root is the window's decor view, so setContentView must already have run.
   * DeviceManageActivity's onCreate calls ButterKnife.bind right after setContentView.
   */
  @UiThread
  public DeviceManageActivity_ViewBinding(DeviceManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManageActivity_ViewBinding(final DeviceManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // toolbar and rv_task get no listeners, so only their typed lookups can fail here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManageActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.toolbar = null;
    target.rv_task = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
