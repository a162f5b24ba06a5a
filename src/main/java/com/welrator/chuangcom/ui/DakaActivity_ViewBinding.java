/*
 * Binds DakaActivity's views from a root view. It looks up the two ImageTextView fields and the
 * ViewPager, stores them on the target, and sends clicks on both image views and on the
 * toolbar-left view to target.onViewClicked through debouncing listeners. The three clicked views
 * are kept in fields so that unbind can detach their listeners later. unbind may run only once.
 */
package com.welrator.chuangcom.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.ImageTextView;

public class DakaActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared.
   */
  private DakaActivity target;

  private View view7f090215;

  private View view7f090213;

  private View view7f0901dc;

  @UiThread
  public DakaActivity_ViewBinding(DakaActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DakaActivity_ViewBinding(final DakaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_menjin, "field 'ivMenjin' and method 'onViewClicked'");
    target.ivMenjin = Utils.castView(view, R.id.iv_menjin, "field 'ivMenjin'", ImageTextView.class);
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_erweima, "field 'ivErweima' and method 'onViewClicked'");
    target.ivErweima = Utils.castView(view, R.id.iv_erweima, "field 'ivErweima'", ImageTextView.class);
    view7f090213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Only a click handler is bound for this id; no field on the target receives the view.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DakaActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenjin = null;
    target.ivErweima = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous listener objects, and with them their reference
    // to the target.
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f090213.setOnClickListener(null);
    view7f090213 = null;
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
  }
}
