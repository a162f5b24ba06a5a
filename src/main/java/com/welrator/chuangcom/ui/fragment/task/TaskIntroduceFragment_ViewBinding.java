/*
 * Ties the task introduction fragment to its layout. The constructor assigns nineteen views,
 * including two lists, a switch button and several containers, to the fragment's fields. It also
 * attaches click listeners to the add-performer and next-step views, which forward to
 * onViewClicked. unbind nulls every field, detaches both listeners and releases the stored views;
 * it works once per binding and throws IllegalStateException on a repeat call.
 */
package com.welrator.chuangcom.ui.fragment.task;

import android.view.View;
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
import com.welrator.chuangcom.view.SwitchButton;

public class TaskIntroduceFragment_ViewBinding implements Unbinder {
  private TaskIntroduceFragment target;

  /**
   * Extra references to the two clickable views, kept so unbind can detach their listeners after
   * the matching fragment fields are nulled.
   */
  private View addPerformPersonLlView;

  private View nextStepRightTvView;

  /**
   * Runs on the UI thread with source as a root that contains every id below. A missing id, or a
   * view of another class, stops binding with an exception that names the field.
   */
  @UiThread
  public TaskIntroduceFragment_ViewBinding(final TaskIntroduceFragment target, View source) {
    this.target = target;

    View view;
    target.device_rv = Utils.findRequiredViewAsType(source, R.id.device_rv, "field 'device_rv'", RecyclerView.class);
    target.perform_person_rv = Utils.findRequiredViewAsType(source, R.id.perform_person_rv, "field 'perform_person_rv'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.add_perform_person_ll, "field 'add_perform_person_ll' and method 'onViewClicked'");
    target.add_perform_person_ll = Utils.castView(view, R.id.add_perform_person_ll, "field 'add_perform_person_ll'", LinearLayout.class);
    addPerformPersonLlView = view;
    // The anonymous listener captures target, so leaving it attached after unbind would keep the
    // fragment reachable from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.manage_district_tv = Utils.findRequiredViewAsType(source, R.id.manage_district_tv, "field 'manage_district_tv'", TextView.class);
    target.remain_time_tv = Utils.findRequiredViewAsType(source, R.id.remain_time_tv, "field 'remain_time_tv'", TextView.class);
    target.inspection_priod_tv = Utils.findRequiredViewAsType(source, R.id.inspection_priod_tv, "field 'inspection_priod_tv'", TextView.class);
    target.inspection_type_tv = Utils.findRequiredViewAsType(source, R.id.inspection_type_tv, "field 'inspection_type_tv'", TextView.class);
    target.task_name_tv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'task_name_tv'", TextView.class);
    target.task_status_tv = Utils.findRequiredViewAsType(source, R.id.task_status_tv, "field 'task_status_tv'", TextView.class);
    target.device_num_tv = Utils.findRequiredViewAsType(source, R.id.device_num_tv, "field 'device_num_tv'", TextView.class);
    target.falg_iv = Utils.findRequiredViewAsType(source, R.id.falg_iv, "field 'falg_iv'", ImageView.class);
    target.tv_task_num = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tv_task_num'", TextView.class);
    target.my_task_start_time_ll = Utils.findRequiredViewAsType(source, R.id.my_task_start_time_ll, "field 'my_task_start_time_ll'", LinearLayout.class);
    target.rest_time_tv = Utils.findRequiredViewAsType(source, R.id.rest_time_tv, "field 'rest_time_tv'", TextView.class);
    // Follows the same pattern as the add-performer view: one lookup, a cast for the field, and
    // the listener on the same instance.
    view = Utils.findRequiredView(source, R.id.next_step_right_tv, "field 'next_step_right_tv' and method 'onViewClicked'");
    target.next_step_right_tv = Utils.castView(view, R.id.next_step_right_tv, "field 'next_step_right_tv'", TextView.class);
    nextStepRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switch_button = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switch_button'", SwitchButton.class);
    target.my_task_ll = Utils.findRequiredViewAsType(source, R.id.my_task_ll, "field 'my_task_ll'", LinearLayout.class);
    target.xunjian_task_ll = Utils.findRequiredViewAsType(source, R.id.xunjian_task_ll, "field 'xunjian_task_ll'", LinearLayout.class);
    target.sb_rl = Utils.findRequiredViewAsType(source, R.id.sb_rl, "field 'sb_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the check above and throws instead of
    // clearing again.
    this.target = null;

    target.device_rv = null;
    target.perform_person_rv = null;
    target.add_perform_person_ll = null;
    target.manage_district_tv = null;
    target.remain_time_tv = null;
    target.inspection_priod_tv = null;
    target.inspection_type_tv = null;
    target.task_name_tv = null;
    target.task_status_tv = null;
    target.device_num_tv = null;
    target.falg_iv = null;
    target.tv_task_num = null;
    target.my_task_start_time_ll = null;
    target.rest_time_tv = null;
    target.next_step_right_tv = null;
    target.switch_button = null;
    target.my_task_ll = null;
    target.xunjian_task_ll = null;
    target.sb_rl = null;

    // Listeners are detached before the stored views are dropped, since these fields are the only
    // handle left once the fragment's own fields are null.
    addPerformPersonLlView.setOnClickListener(null);
    addPerformPersonLlView = null;
    nextStepRightTvView.setOnClickListener(null);
    nextStepRightTvView = null;
  }
}
