/*
 * Binds PushDetialActivity's toolbar title and web view fields by id and forwards taps on the
 * toolbar back button to its onViewClicked with the tapped view. unbind nulls both fields and
 * detaches the listener. It throws if the binding was already cleared.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class PushDetialActivity_ViewBinding implements Unbinder {
  private PushDetialActivity target;

  private View imgToolbarLeftView;

  @UiThread
  public PushDetialActivity_ViewBinding(PushDetialActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushDetialActivity_ViewBinding(final PushDetialActivity target, View source) {
    this.target = target;

    View view;
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    // The back button has no field on the activity. This reference exists only so unbind can
    // remove its listener.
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
    PushDetialActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv_toolbar_title = null;
    target.webview = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
