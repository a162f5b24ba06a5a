/*
 * Connects a TimePickDialog2 to its inflated layout. ButterKnife.bind(this, view) in the dialog
 * creates this object, which looks up each required view by id and stores it in the dialog's
 * fields. It also installs debounced click listeners that call back into the dialog. unbind
 * reverses this by clearing the fields and listeners, and only one call is allowed.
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
import com.welrator.wheelview.WheelView;

public class TimePickDialog2_ViewBinding implements Unbinder {
  private TimePickDialog2 target;

  /**
   * Clicked views are kept so unbind can remove their listeners.
   */
  private View dataTvView;

  private View timeTvView;

  private View okView;

  @UiThread
  public TimePickDialog2_ViewBinding(TimePickDialog2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another view type; the quoted text
    // names the field in that error.
    target.wheelYear = Utils.findRequiredViewAsType(source, R.id.dialog_wheel_year, "field 'wheelYear'", WheelView.class);
    target.wheelMonthDay = Utils.findRequiredViewAsType(source, R.id.dialog_wheel_month_day, "field 'wheelMonthDay'", WheelView.class);
    target.wheelView1 = Utils.findRequiredViewAsType(source, R.id.dialog_select_time_wheel1, "field 'wheelView1'", WheelView.class);
    target.wheelView2 = Utils.findRequiredViewAsType(source, R.id.dialog_select_time_wheel2, "field 'wheelView2'", WheelView.class);
    // data_tv and time_tv both go to onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.data_tv, "field 'dataTv' and method 'onViewClicked'");
    target.dataTv = Utils.castView(view, R.id.data_tv, "field 'dataTv'", TextView.class);
    dataTvView = view;
    // A DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches the dialog once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TimePickDialog2 target = this.target;
    // A second unbind throws here instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the cleanup so that any later call fails the check above.
    this.target = null;

    target.wheelYear = null;
    target.wheelMonthDay = null;
    target.wheelView1 = null;
    target.wheelView2 = null;
    target.dataTv = null;
    target.timeTv = null;
    target.dialogSelectTimeOk = null;

    dataTvView.setOnClickListener(null);
    dataTvView = null;
    timeTvView.setOnClickListener(null);
    timeTvView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
