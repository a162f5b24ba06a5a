/*
 * Binds BindSuccessDialog's result TextView and routes clicks on its confirm button to
 * onViewClicked. unbind releases the field and detaches the listener, and it may run only once.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class BindSuccessDialog_ViewBinding implements Unbinder {
  private BindSuccessDialog target;

  /**
   * The button is held so unbind can remove its click listener.
   */
  private View view7f09009b;

  @UiThread
  public BindSuccessDialog_ViewBinding(BindSuccessDialog target, View source) {
    this.target = target;

    View view;
    target.bind_result = Utils.findRequiredViewAsType(source, R.id.bind_result, "field 'bind_result'", TextView.class);
    // Only a click handler is bound for this button; the dialog keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "method 'onViewClicked'");
    view7f09009b = view;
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
    BindSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so a repeated unbind throws
    // IllegalStateException.
    this.target = null;

    target.bind_result = null;

    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
