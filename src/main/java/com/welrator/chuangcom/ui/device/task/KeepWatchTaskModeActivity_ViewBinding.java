/*
 * Connects the activity's annotated fields to views found by id, attaches click handlers, and
 * later releases both again. The constructor looks up each view under a source view, by default
 * the activity window's decor view, casts it to the field's type and assigns it to the target. The
 * two clickable views also get listeners that forward to target.onViewClicked. unbind clears every
 * field and listener and may run only once, since it nulls the target it checks.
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

/**
 * @Description: 巡更详情模式
 */

public class KeepWatchTaskModeActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can null the activity's fields; it is null after unbind.
     */
    private KeepWatchTaskModeActivity target;

    /**
     * The two views that have click listeners are kept here so unbind can detach the listeners
     * after the target's fields are cleared.
     */
    private View view7f0901dc;
    private View view7f090289;

    @UiThread
    public KeepWatchTaskModeActivity_ViewBinding(KeepWatchTaskModeActivity target) {
        // Uses the decor view as the lookup root, so each id must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeepWatchTaskModeActivity_ViewBinding(final KeepWatchTaskModeActivity target,
                                                 View source) {
        // Each lookup is required: a missing view or a wrong type stops binding with an error that
        // quotes the description string naming the field.
        this.target = target;

        // Reused for the two views that need both a field and a click listener.
        View view;
        target.tvToolbarTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'",
                        TextView.class);
        target.perform_priod_ll =
                Utils.findRequiredViewAsType(source, R.id.perform_priod_ll, "field 'perform_priod_ll'",
                        LinearLayout.class);
        target.perform_priod_rl =
                Utils.findRequiredViewAsType(source, R.id.perform_priod_rl, "field 'perform_priod_rl'",
                        RelativeLayout.class);
        target.task_perform_time_tv =
                Utils.findRequiredViewAsType(source, R.id.task_perform_time_tv,
                        "field 'task_perform_time_tv'", TextView.class);
        target.chronometer =
                Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'",
                        Chronometer.class);
        target.task_perform_person_tv =
                Utils.findRequiredViewAsType(source, R.id.task_perform_person_tv,
                        "field 'task_perform_person_tv'", TextView.class);
        target.task_plan_time_tv =
                Utils.findRequiredViewAsType(source, R.id.task_plan_time_tv, "field 'task_plan_time_tv'",
                        TextView.class);
        target.device_num_tv =
                Utils.findRequiredViewAsType(source, R.id.device_num_tv, "field 'device_num_tv'",
                        TextView.class);
        target.device_rv =
                Utils.findRequiredViewAsType(source, R.id.device_rv, "field 'device_rv'",
                        RecyclerView.class);
        target.next_step_left_tv =
                Utils.findRequiredViewAsType(source, R.id.next_step_left_tv, "field 'next_step_left_tv'",
                        TextView.class);
        // Found as a plain View first so the same object can be cast into the field and also be
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.next_step_right_tv,
                "field 'next_step_right_tv' and method 'onViewClicked'");
        target.next_step_right_tv =
                Utils.castView(view, R.id.next_step_right_tv, "field 'next_step_right_tv'",
                        TextView.class);
        view7f090289 = view;
        // The debouncing listener drops a click that follows another too quickly, then forwards to
        // onViewClicked, whose switch on the view id decides between going back and scanning.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.task_plan_time_ll =
                Utils.findRequiredViewAsType(source, R.id.task_plan_time_ll, "field 'task_plan_time_ll'",
                        LinearLayout.class);
        target.bottom_bar_ll =
                Utils.findRequiredViewAsType(source, R.id.bottom_bar_ll, "field 'bottom_bar_ll'",
                        LinearLayout.class);
        target.exce_desc_ll =
                Utils.findRequiredViewAsType(source, R.id.exce_desc_ll, "field 'exce_desc_ll'",
                        LinearLayout.class);
        target.perform_time_duration_ll =
                Utils.findRequiredViewAsType(source, R.id.perform_time_duration_ll,
                        "field 'perform_time_duration_ll'", LinearLayout.class);
        target.perform_time_duration_tv =
                Utils.findRequiredViewAsType(source, R.id.perform_time_duration_tv,
                        "field 'perform_time_duration_tv'", TextView.class);
        target.exce_desc_tv =
                Utils.findRequiredViewAsType(source, R.id.exce_desc_tv, "field 'exce_desc_tv'",
                        TextView.class);
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' " +
                "and method 'onViewClicked'");
        target.imgToolbarLeft =
                Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'",
                        ImageView.class);
        // Kept together with the other clickable view for unbind.
        view7f0901dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.falg_iv =
                Utils.findRequiredViewAsType(source, R.id.falg_iv, "field 'falg_iv'",
                        ImageView.class);
        target.task_status_tv =
                Utils.findRequiredViewAsType(source, R.id.task_status_tv, "field 'task_status_tv'",
                        TextView.class);
        target.task_create_time_tv =
                Utils.findRequiredViewAsType(source, R.id.task_create_time_tv,
                        "field 'task_create_time_tv'", TextView.class);
        target.task_perform_status_ll =
                Utils.findRequiredViewAsType(source, R.id.task_perform_status_ll,
                        "field 'task_perform_status_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeepWatchTaskModeActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to every bound view.
        target.tvToolbarTitle = null;
        target.perform_priod_ll = null;
        target.perform_priod_rl = null;
        target.task_perform_time_tv = null;
        target.chronometer = null;
        target.task_perform_person_tv = null;
        target.task_plan_time_tv = null;
        target.device_num_tv = null;
        target.device_rv = null;
        target.next_step_left_tv = null;
        target.next_step_right_tv = null;
        target.task_plan_time_ll = null;
        target.bottom_bar_ll = null;
        target.exce_desc_ll = null;
        target.perform_time_duration_ll = null;
        target.perform_time_duration_tv = null;
        target.exce_desc_tv = null;
        target.imgToolbarLeft = null;
        target.falg_iv = null;
        target.task_status_tv = null;
        target.task_create_time_tv = null;
        target.task_perform_status_ll = null;

        // Listeners are removed through the views kept in this class, because the target's view
        // fields were already set to null above.
        view7f090289.setOnClickListener(null);
        view7f090289 = null;
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
    }
}
