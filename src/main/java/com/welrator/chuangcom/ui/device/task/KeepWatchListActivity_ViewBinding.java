/*
 * Connects the watch-point list screen's views to the activity's fields and sends taps on both the
 * toolbar's left image and the query button to onViewClicked, which tells them apart by view id.
 * The query button has no activity field, so only this object holds a reference to it. unbind
 * undoes the work: the fields are nulled and both click listeners are removed.
 */
package com.welrator.chuangcom.ui.device.task;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KeepWatchListActivity_ViewBinding implements Unbinder {
  private KeepWatchListActivity target;

  private View imgToolbarLeftClickView;

  /**
   * Query button kept only so unbind can remove its listener.
   */
  private View queryTvView;

  @UiThread
  public KeepWatchListActivity_ViewBinding(KeepWatchListActivity target) {
    // The decor view is the search root, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepWatchListActivity_ViewBinding(final KeepWatchListActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // Looked up once as a plain View so the same instance serves the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search_bg_ll = Utils.findRequiredViewAsType(source, R.id.search_bg_ll, "field 'search_bg_ll'", LinearLayout.class);
    target.edt_device_name = Utils.findRequiredViewAsType(source, R.id.edt_device_name, "field 'edt_device_name'", EditText.class);
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
    target.refresh_task = Utils.findRequiredViewAsType(source, R.id.refresh_task, "field 'refresh_task'", SmartRefreshLayout.class);
    // Looked up only for its click handler; if the layout lacks query_tv this throws, naming
    // onViewClicked.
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
    KeepWatchListActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.search_bg_ll = null;
    target.edt_device_name = null;
    target.rv_task = null;
    target.refresh_task = null;

    // Removing the listeners stops these views holding the anonymous listeners, which capture the
    // activity.
    imgToolbarLeftClickView.setOnClickListener(null);
    imgToolbarLeftClickView = null;
    queryTvView.setOnClickListener(null);
    queryTvView = null;
  }
}
