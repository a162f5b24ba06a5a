/*
 * Links NoticeListActivity's view fields to views found by id and routes taps on the toolbar back
 * button to its onViewClicked. The constructor fills the fields and keeps the button so unbind can
 * detach its listener and null everything. A second unbind throws.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  private View imgToolbarLeftView;

  @UiThread
  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    // With no source given, views are searched for under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeListActivity_ViewBinding(final NoticeListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type. The string names the
    // field in that error.
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.notic_rv = Utils.findRequiredViewAsType(source, R.id.notic_rv, "field 'notic_rv'", RecyclerView.class);
    target.refresh_notice = Utils.findRequiredViewAsType(source, R.id.refresh_notice, "field 'refresh_notice'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    imgToolbarLeftView = view;
    // DebouncingOnClickListener drops rapid repeat taps. The tapped view is passed on so
    // onViewClicked can check its id.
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
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled below.
    NoticeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv_toolbar_title = null;
    target.notic_rv = null;
    target.refresh_notice = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
