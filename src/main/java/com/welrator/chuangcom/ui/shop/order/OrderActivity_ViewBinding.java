/*
 * Binds OrderActivity's tab strip and title fields to its layout, and routes debounced clicks on
 * the toolbar back icon to onViewClicked. unbind clears the fields, detaches the listener, and
 * throws if it is called a second time.
 */
package com.welrator.chuangcom.ui.shop.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.google.android.material.tabs.TabLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View imgToolbarLeftView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Searches the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    // The back icon has only a click method and no field, so the view is kept just so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    imgToolbarLeftView = view;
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
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind throws rather than
    // running twice.
    this.target = null;

    target.tabLayout = null;
    target.tv_toolbar_title = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
