/*
 * Binds a TimePickDialog to its layout. It stores the two time wheels, the date, time and OK text
 * views, and timeLayout in the dialog's fields. Debounced clicks on the date and time text go to
 * onViewClicked, and clicks on OK go to submit. unbind clears those fields and listeners, and it
 * throws if called twice.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.wheelview.WheelView;

public class TimePickDialog_ViewBinding implements Unbinder {
  private TimePickDialog target;

  private View dataTvView;

  private View timeTvView;

  private View okView;

  @UiThread
  public TimePickDialog_ViewBinding(TimePickDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or has the wrong view type.
    target.wheelView1 = Utils.findRequiredViewAsType(source, R.id.dialog_select_time_wheel1, "field 'wheelView1'", WheelView.class);
    target.wheelView2 = Utils.findRequiredViewAsType(source, R.id.dialog_select_time_wheel2, "field 'wheelView2'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.data_tv, "field 'dataTv' and method 'onViewClicked'");
    target.dataTv = Utils.castView(view, R.id.data_tv, "field 'dataTv'", TextView.class);
    dataTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_tv, "field 'timeTv' and method 'onViewClicked'");
    target.timeTv = Utils.castView(view, R.id.time_tv, "field 'timeTv'", TextView.class);
    timeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_select_time_ok, "field 'dialogSelectTimeOk' and method 'submit'");
    target.dialogSelectTimeOk = Utils.castView(view, R.id.dialog_select_time_ok, "field 'dialogSelectTimeOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // timeLayout is bound as a field only; it gets no click listener.
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.wheelView1 = null;
    target.wheelView2 = null;
    target.dataTv = null;
    target.timeTv = null;
    target.dialogSelectTimeOk = null;
    target.timeLayout = null;

    // Removing the listeners from the kept views stops them from calling into the dialog after
    // unbind.
    dataTvView.setOnClickListener(null);
    dataTvView = null;
    timeTvView.setOnClickListener(null);
    timeTvView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
