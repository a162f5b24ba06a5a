/*
 * Connects YMDPickerView to its layout. The constructor finds the year, month and day wheels and
 * stores them in the view's fields, then routes the datePickerViewSubmit and datePickerViewCancel
 * buttons to submit and cancel. The two button views are held so unbind can remove their
 * listeners; unbind also nulls the wheel fields and refuses a second call.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.wheelview.WheelView;

public class YMDPickerView_ViewBinding implements Unbinder {
  private YMDPickerView target;

  private View view2131296554;

  private View view2131296553;

  @UiThread
  public YMDPickerView_ViewBinding(final YMDPickerView target, View source) {
    this.target = target;

    target.yearView = Utils.findRequiredViewAsType(source, R.id.pv_yearView, "field 'yearView'", WheelView.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.pv_monthView, "field 'monthView'", WheelView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.pv_dateView, "field 'dateView'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.datePickerViewSubmit, "method 'submit'");
    view2131296554 = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a fast
    // double tap does not run submit and its callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.datePickerViewCancel, "method 'cancel'");
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YMDPickerView target = this.target;
    // Reached only after an earlier call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, YMDPickerView code that touches these wheel fields will find them null.
    target.yearView = null;
    target.monthView = null;
    target.dateView = null;

    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
  }
}
