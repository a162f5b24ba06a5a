/*
 * Binds GuashiSuccessDialog's result TextView and connects clicks on the confirm view to
 * onViewClicked. It keeps that view so unbind can detach its listener, and unbind throws if the
 * bindings were already cleared.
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

public class GuashiSuccessDialog_ViewBinding implements Unbinder {
  private GuashiSuccessDialog target;

  private View view7f09009b;

  @UiThread
  public GuashiSuccessDialog_ViewBinding(GuashiSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if the layout lacks this id or it is not a
    // TextView.
    target.bind_result = Utils.findRequiredViewAsType(source, R.id.bind_result, "field 'bind_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "method 'onViewClicked'");
    view7f09009b = view;
    // Debouncing keeps a fast double tap from sending the submit callback twice before the first
    // is handled.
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
    GuashiSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field releases the view, and any later setResult call then throws
    // NullPointerException.
    target.bind_result = null;

    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
