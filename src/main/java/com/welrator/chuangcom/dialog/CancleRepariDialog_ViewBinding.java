/*
 * Binds CancleRepariDialog's recycler, text field, submit button and checkbox to the inflated
 * layout, and routes taps on submit_tv and close_iv to its onClick. unbind nulls all four fields
 * and detaches both listeners; a second call throws.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class CancleRepariDialog_ViewBinding implements Unbinder {
  private CancleRepariDialog target;

  private View view7f0903d3;

  private View view7f0900e3;

  @UiThread
  public CancleRepariDialog_ViewBinding(CancleRepariDialog target, View source) {
    this.target = target;

    View view;
    target.cancle_reason_rv = Utils.findRequiredViewAsType(source, R.id.cancle_reason_rv, "field 'cancle_reason_rv'", RecyclerView.class);
    target.other_reason_et = Utils.findRequiredViewAsType(source, R.id.other_reason_et, "field 'other_reason_et'", EditText.class);
    // submit_tv is both a field and a click target, so the view is looked up once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onClick'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox is bound only as a field; its check listener is attached in the dialog's
    // constructor.
    target.other_reason_cb = Utils.findRequiredViewAsType(source, R.id.other_reason_cb, "field 'other_reason_cb'", CheckBox.class);
    // close_iv has no field in the dialog and is kept only here, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleRepariDialog target = this.target;
    // Clearing target first is what makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancle_reason_rv = null;
    target.other_reason_et = null;
    target.submit_tv = null;
    target.other_reason_cb = null;

    // Both click listeners are removed so the views stop referencing the dialog.
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}
