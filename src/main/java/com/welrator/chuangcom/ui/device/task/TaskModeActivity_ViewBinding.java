/*
 * Binds TaskModeActivity's views for ButterKnife. The constructor finds each view by id, assigns
 * it to the matching field and fails if a view is missing or has the wrong type. It also wires the
 * back icon and the scan button to onViewClicked. unbind undoes this by nulling each bound field
 * and removing both listeners, and it can run only once.
 */
package com.welrator.chuangcom.ui.device.task;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class TaskModeActivity_ViewBinding implements Unbinder {
  private TaskModeActivity target;

  /**
   * The views that carry click listeners are kept so unbind can detach them.
   */
  private View view7f0901dc;

  private View view7f090289;

  @UiThread
  public TaskModeActivity_ViewBinding(TaskModeActivity target) {
    // Binding an activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskModeActivity_ViewBinding(final TaskModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another class; the
    // string names the field in that error message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.perform_priod_ll = Utils.findRequiredViewAsType(source, R.id.perform_priod_ll, "field 'perform_priod_ll'", LinearLayout.class);
    target.perform_priod_rl = Utils.findRequiredViewAsType(source, R.id.perform_priod_rl, "field 'perform_priod_rl'", RelativeLayout.class);
    target.task_perform_time_tv = Utils.findRequiredViewAsType(source, R.id.task_perform_time_tv, "field 'task_perform_time_tv'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    // The back icon is both a field and a click target, so it is found untyped, cast on its own
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0901dc = view;
    // DebouncingOnClickListener ignores rapid repeat clicks; both buttons route to the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.task_perform_person_tv = Utils.findRequiredViewAsType(source, R.id.task_perform_person_tv, "field 'task_perform_person_tv'", TextView.class);
    target.task_plan_time_tv = Utils.findRequiredViewAsType(source, R.id.task_plan_time_tv, "field 'task_plan_time_tv'", TextView.class);
    target.task_plan_time_ll = Utils.findRequiredViewAsType(source, R.id.task_plan_time_ll, "field 'task_plan_time_ll'", LinearLayout.class);
    target.device_num_tv = Utils.findRequiredViewAsType(source, R.id.device_num_tv, "field 'device_num_tv'", TextView.class);
    target.device_rv = Utils.findRequiredViewAsType(source, R.id.device_rv, "field 'device_rv'", RecyclerView.class);
    target.next_step_left_tv = Utils.findRequiredViewAsType(source, R.id.next_step_left_tv, "field 'next_step_left_tv'", TextView.class);
    // The scan button follows the same pattern as the back icon: find, cast, keep and attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.next_step_right_tv, "field 'next_step_right_tv' and method 'onViewClicked'");
    target.next_step_right_tv = Utils.castView(view, R.id.next_step_right_tv, "field 'next_step_right_tv'", TextView.class);
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom_bar_ll = Utils.findRequiredViewAsType(source, R.id.bottom_bar_ll, "field 'bottom_bar_ll'", LinearLayout.class);
    target.exce_desc_ll = Utils.findRequiredViewAsType(source, R.id.exce_desc_ll, "field 'exce_desc_ll'", LinearLayout.class);
    target.perform_time_duration_ll = Utils.findRequiredViewAsType(source, R.id.perform_time_duration_ll, "field 'perform_time_duration_ll'", LinearLayout.class);
    target.task_perform_status_ll = Utils.findRequiredViewAsType(source, R.id.task_perform_status_ll, "field 'task_perform_status_ll'", LinearLayout.class);
    target.perform_time_duration_tv = Utils.findRequiredViewAsType(source, R.id.perform_time_duration_tv, "field 'perform_time_duration_tv'", TextView.class);
    target.exce_desc_tv = Utils.findRequiredViewAsType(source, R.id.exce_desc_tv, "field 'exce_desc_tv'", TextView.class);
    target.falg_iv = Utils.findRequiredViewAsType(source, R.id.falg_iv, "field 'falg_iv'", ImageView.class);
    target.task_status_tv = Utils.findRequiredViewAsType(source, R.id.task_status_tv, "field 'task_status_tv'", TextView.class);
    target.task_create_time_tv = Utils.findRequiredViewAsType(source, R.id.task_create_time_tv, "field 'task_create_time_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskModeActivity target = this.target;
    // A second call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.perform_priod_ll = null;
    target.perform_priod_rl = null;
    target.task_perform_time_tv = null;
    target.chronometer = null;
    target.imgToolbarLeft = null;
    target.task_perform_person_tv = null;
    target.task_plan_time_tv = null;
    target.task_plan_time_ll = null;
    target.device_num_tv = null;
    target.device_rv = null;
    target.next_step_left_tv = null;
    target.next_step_right_tv = null;
    target.bottom_bar_ll = null;
    target.exce_desc_ll = null;
    target.perform_time_duration_ll = null;
    target.task_perform_status_ll = null;
    target.perform_time_duration_tv = null;
    target.exce_desc_tv = null;
    target.falg_iv = null;
    target.task_status_tv = null;
    target.task_create_time_tv = null;

    // Removing the listeners stops these views from holding references back into the activity.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
  }
}
