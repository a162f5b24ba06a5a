/*
 * Attaches DatePickerView to its popup_date layout. It looks up the year, month and day WheelViews
 * by id into the view's fields, and sends clicks on datePickerViewSubmit and datePickerViewCancel
 * to submit and cancel. The two button views are held so unbind can remove their listeners and
 * drop every reference it set.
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

public class DatePickerView_ViewBinding implements Unbinder {
  private DatePickerView target;

  private View view2131296554;

  private View view2131296553;

  @UiThread
  public DatePickerView_ViewBinding(DatePickerView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a WheelView, so a layout mismatch
    // shows up as soon as the popup binds.
    target.yearView = Utils.findRequiredViewAsType(source, R.id.pv_yearView, "field 'yearView'", WheelView.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.pv_monthView, "field 'monthView'", WheelView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.pv_dateView, "field 'dateView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.datePickerViewSubmit, "method 'submit'");
    view2131296554 = view;
    // Debounced like the other click targets, so a fast double tap calls submit once rather than
    // twice.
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
    DatePickerView target = this.target;
    // The first call clears target, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearView = null;
    target.monthView = null;
    target.dateView = null;

    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
  }
}
