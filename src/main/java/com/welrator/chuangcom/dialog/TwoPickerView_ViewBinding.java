/*
 * Connects TwoPickerView to its inflated layout. The constructor looks up both wheels by id and
 * stores them in the target's fields, then routes the confirm and cancel buttons to submit and
 * cancel. unbind reverses this and may be called only once; the button views are kept in fields so
 * their listeners can be removed then.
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

public class TwoPickerView_ViewBinding implements Unbinder {
  private TwoPickerView target;

  private View view2131296410;

  private View view2131296401;

  @UiThread
  public TwoPickerView_ViewBinding(final TwoPickerView target, View source) {
    this.target = target;

    target.pvYear = Utils.findRequiredViewAsType(source, R.id.pv_year, "field 'pvYear'", WheelView.class);
    target.pvMonth = Utils.findRequiredViewAsType(source, R.id.pv_month, "field 'pvMonth'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'submit'");
    view2131296410 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap on confirm runs submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view2131296401 = view;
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
    TwoPickerView target = this.target;
    // target doubles as the "still bound" flag: it is cleared just below, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvYear = null;
    target.pvMonth = null;

    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
