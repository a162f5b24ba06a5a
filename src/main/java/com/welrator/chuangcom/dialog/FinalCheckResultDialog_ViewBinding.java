/*
 * Links FinalCheckResultDialog to its layout: it finds the required RecyclerView and sends clicks
 * on the cancel and confirm views to onClick. Both clicked views are kept so unbind can detach
 * their listeners, and unbind throws if it is called twice.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class FinalCheckResultDialog_ViewBinding implements Unbinder {
  private FinalCheckResultDialog target;

  private View view7f0900b8;

  private View view7f090111;

  @UiThread
  public FinalCheckResultDialog_ViewBinding(FinalCheckResultDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if the layout lacks this id or the view is not a
    // RecyclerView.
    target.bill_rv = Utils.findRequiredViewAsType(source, R.id.bill_rv, "field 'bill_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    view7f0900b8 = view;
    // Debouncing keeps a fast double tap from calling onClick a second time before the first call
    // is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confrim_tv, "method 'onClick'");
    view7f090111 = view;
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
    FinalCheckResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bill_rv = null;

    // Detaching the listeners drops their reference to the dialog after unbind.
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
