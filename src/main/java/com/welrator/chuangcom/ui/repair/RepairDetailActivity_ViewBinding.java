/*
 * Connects RepairDetailActivity's view fields and its single onViewClicked handler to the views of
 * its layout, and disconnects them in unbind. The constructor looks up each id under a root view,
 * casts it to the declared widget type and stores it in the activity. Seven of those views also
 * get a click listener that forwards the clicked view to onViewClicked, where the activity tells
 * them apart by id. References to those seven views are kept here so unbind can remove the
 * listeners after clearing the activity's fields. A null target marks the binding as released.
 */
package com.welrator.chuangcom.ui.repair;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.google.android.material.tabs.TabLayout;

public class RepairDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind checks for null to reject a second call.
     */
    private RepairDetailActivity target;

    /**
     * One field per clickable view, kept only so unbind can detach its listener; views that are
     * only read are not stored here.
     */
    private View imgToolbarLeftClick;
    private View reportTvClick;
    private View nextStepLeftClick;
    private View nextStepRightClick;
    private View repairPhoneTvClick;
    private View cancelRepairLlClick;
    private View againRepairTvClick;

    @UiThread
    public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
        // Entry point for an activity that searches the whole window from its decor view, so
        // setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup: the view is found once, cast for the field, kept for
        // unbind and given its listener.
        View view;
        // Plain lookups find and cast in one step; a missing id or a different widget type throws,
        // with the quoted field name in the message.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
        target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
        imgToolbarLeftClick = view;
        // Each clickable view gets its own debouncing listener that forwards the view, so
        // onViewClicked has to switch on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tablayout and repair_person_rv are only assigned here; their contents and listeners are
        // left to the activity.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.repair_person_rv = Utils.findRequiredViewAsType(source, R.id.repair_person_rv, "field 'repair_person_rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.report_tv, "field 'report_tv' and method 'onViewClicked'");
        target.report_tv = Utils.castView(view, R.id.report_tv, "field 'report_tv'", TextView.class);
        reportTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field names nextStepLeft and nextStepRight differ from their ids next_step_left_tv
        // and next_step_right_tv; onViewClicked sees the id, not the field name.
        view = Utils.findRequiredView(source, R.id.next_step_left_tv, "field 'nextStepLeft' and method 'onViewClicked'");
        target.nextStepLeft = Utils.castView(view, R.id.next_step_left_tv, "field 'nextStepLeft'", TextView.class);
        nextStepLeftClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.next_step_right_tv, "field 'nextStepRight' and method 'onViewClicked'");
        target.nextStepRight = Utils.castView(view, R.id.next_step_right_tv, "field 'nextStepRight'", TextView.class);
        nextStepRightClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The text fields from here to repair_person_tv are only assigned and get no click
        // handling.
        target.repair_status_tv = Utils.findRequiredViewAsType(source, R.id.repair_status_tv, "field 'repair_status_tv'", TextView.class);
        target.repair_num_tv = Utils.findRequiredViewAsType(source, R.id.repair_num_tv, "field 'repair_num_tv'", TextView.class);
        target.repair_time_tv = Utils.findRequiredViewAsType(source, R.id.repair_time_tv, "field 'repair_time_tv'", TextView.class);
        target.repair_type_tv = Utils.findRequiredViewAsType(source, R.id.repair_type_tv, "field 'repair_type_tv'", TextView.class);
        target.repair_person_tv = Utils.findRequiredViewAsType(source, R.id.repair_person_tv, "field 'repair_person_tv'", TextView.class);
        // repair_phone_tv is both stored and clickable, so taps on it reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.repair_phone_tv, "field 'repair_phone_tv' and method 'onViewClicked'");
        target.repair_phone_tv = Utils.castView(view, R.id.repair_phone_tv, "field 'repair_phone_tv'", TextView.class);
        repairPhoneTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.repair_desc_tv = Utils.findRequiredViewAsType(source, R.id.repair_desc_tv, "field 'repair_desc_tv'", TextView.class);
        target.repair_location_tv = Utils.findRequiredViewAsType(source, R.id.repair_location_tv, "field 'repair_location_tv'", TextView.class);
        target.repair_fault_tv = Utils.findRequiredViewAsType(source, R.id.repair_fault_tv, "field 'repair_fault_tv'", TextView.class);
        target.repair_result_tv = Utils.findRequiredViewAsType(source, R.id.repair_result_tv, "field 'repair_result_tv'", TextView.class);
        // The picture lists are bound without adapters or layout managers; none is set here.
        target.repair_pic_rv = Utils.findRequiredViewAsType(source, R.id.repair_pic_rv, "field 'repair_pic_rv'", RecyclerView.class);
        target.repair_feedback_pic_rv = Utils.findRequiredViewAsType(source, R.id.repair_feedback_pic_rv, "field 'repair_feedback_pic_rv'", RecyclerView.class);
        // A LinearLayout can be clickable too; its listener works the same way as those on the
        // text views.
        view = Utils.findRequiredView(source, R.id.cancel_repair_ll, "field 'cancel_repair_ll' and method 'onViewClicked'");
        target.cancel_repair_ll = Utils.castView(view, R.id.cancel_repair_ll, "field 'cancel_repair_ll'", LinearLayout.class);
        cancelRepairLlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layouts from here to repairer_desc are bound as plain containers and text, with no
        // listener.
        target.repairer_ll = Utils.findRequiredViewAsType(source, R.id.repairer_ll, "field 'repairer_ll'", LinearLayout.class);
        target.repair_record_ll = Utils.findRequiredViewAsType(source, R.id.repair_record_ll, "field 'repair_record_ll'", LinearLayout.class);
        target.cancel_repair_record_ll = Utils.findRequiredViewAsType(source, R.id.cancel_repair_record_ll, "field 'cancel_repair_record_ll'", LinearLayout.class);
        target.repair_cancel_reason_tv = Utils.findRequiredViewAsType(source, R.id.repair_cancel_reason_tv, "field 'repair_cancel_reason_tv'", TextView.class);
        target.repair_contacts_phone_tv = Utils.findRequiredViewAsType(source, R.id.repair_contacts_phone_tv, "field 'repair_contacts_phone_tv'", TextView.class);
        target.repairer_desc = Utils.findRequiredViewAsType(source, R.id.repairer_desc, "field 'repairer_desc'", TextView.class);
        // again_repair_tv is the last clickable view; its container again_repair_ll is bound
        // separately and has no listener.
        view = Utils.findRequiredView(source, R.id.again_repair_tv, "field 'again_repair_tv' and method 'onViewClicked'");
        target.again_repair_tv = Utils.castView(view, R.id.again_repair_tv, "field 'again_repair_tv'", TextView.class);
        againRepairTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.again_repair_ll = Utils.findRequiredViewAsType(source, R.id.again_repair_ll, "field 'again_repair_ll'", LinearLayout.class);
        // repair_progress_rv, like the other lists, gets no adapter here.
        target.repair_progress_rv = Utils.findRequiredViewAsType(source, R.id.repair_progress_rv, "field 'repair_progress_rv'", RecyclerView.class);
        target.repair_progress_ll = Utils.findRequiredViewAsType(source, R.id.repair_progress_ll, "field 'repair_progress_ll'", LinearLayout.class);
        target.again_repair_desc_tv = Utils.findRequiredViewAsType(source, R.id.again_repair_desc_tv, "field 'again_repair_desc_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RepairDetailActivity target = this.target;
        // A second unbind throws here instead of clearing the fields of an activity that is
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled, clickable ones included, so the activity
        // no longer holds its views.
        target.tvToolbarTitle = null;
        target.imgToolbarLeft = null;
        target.tablayout = null;
        target.repair_person_rv = null;
        target.report_tv = null;
        target.nextStepLeft = null;
        target.nextStepRight = null;
        target.repair_status_tv = null;
        target.repair_num_tv = null;
        target.repair_time_tv = null;
        target.repair_type_tv = null;
        target.repair_person_tv = null;
        target.repair_phone_tv = null;
        target.repair_desc_tv = null;
        target.repair_location_tv = null;
        target.repair_fault_tv = null;
        target.repair_result_tv = null;
        target.repair_pic_rv = null;
        target.repair_feedback_pic_rv = null;
        target.cancel_repair_ll = null;
        target.repairer_ll = null;
        target.repair_record_ll = null;
        target.cancel_repair_record_ll = null;
        target.repair_cancel_reason_tv = null;
        target.repair_contacts_phone_tv = null;
        target.repairer_desc = null;
        target.again_repair_tv = null;
        target.again_repair_ll = null;
        target.repair_progress_rv = null;
        target.repair_progress_ll = null;
        target.again_repair_desc_tv = null;

        // Each of the seven listeners is removed before its reference is dropped; otherwise the
        // views would keep a listener that captures the activity.
        imgToolbarLeftClick.setOnClickListener(null);
        imgToolbarLeftClick = null;
        reportTvClick.setOnClickListener(null);
        reportTvClick = null;
        nextStepLeftClick.setOnClickListener(null);
        nextStepLeftClick = null;
        nextStepRightClick.setOnClickListener(null);
        nextStepRightClick = null;
        repairPhoneTvClick.setOnClickListener(null);
        repairPhoneTvClick = null;
        cancelRepairLlClick.setOnClickListener(null);
        cancelRepairLlClick = null;
        againRepairTvClick.setOnClickListener(null);
        againRepairTvClick = null;
    }
}
