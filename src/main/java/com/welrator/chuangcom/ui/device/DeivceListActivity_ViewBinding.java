/*
 * Ties the device list screen's view fields to views found by id and sends clicks on the back icon
 * and the query text to onViewClicked. The constructor binds everything, and unbind nulls the
 * fields and removes both listeners. Every lookup is required, so a layout missing one of these
 * ids fails when binding.
 */
package com.welrator.chuangcom.ui.device;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class DeivceListActivity_ViewBinding implements Unbinder {
  private DeivceListActivity target;

  private View imgToolbarLeftView;
  /**
   * Kept only so unbind can remove the query button's listener.
   */
  private View queryTvView;

  @UiThread
  public DeivceListActivity_ViewBinding(DeivceListActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeivceListActivity_ViewBinding(final DeivceListActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // Looked up once, then used both as the typed field and as a click source.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have fields but no click routes.
    target.search_bg_ll = Utils.findRequiredViewAsType(source, R.id.search_bg_ll, "field 'search_bg_ll'", LinearLayout.class);
    target.edt_device_name = Utils.findRequiredViewAsType(source, R.id.edt_device_name, "field 'edt_device_name'", EditText.class);
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
    target.refresh_task = Utils.findRequiredViewAsType(source, R.id.refresh_task, "field 'refresh_task'", SmartRefreshLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // The query button has no field; a click reaches onViewClicked, which triggers a refresh.
    view = Utils.findRequiredView(source, R.id.query_tv, "method 'onViewClicked'");
    queryTvView = view;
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
    DeivceListActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.search_bg_ll = null;
    target.edt_device_name = null;
    target.rv_task = null;
    target.refresh_task = null;
    target.tablayout = null;

    // Removes the listeners, which capture the activity, before dropping the view references.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    queryTvView.setOnClickListener(null);
    queryTvView = null;
  }
}
