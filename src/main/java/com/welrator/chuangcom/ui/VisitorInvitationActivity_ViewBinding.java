/*
 * Connects VisitorInvitationActivity to its layout. It looks up each required view under a source
 * view, assigns the activity's view fields, and attaches debouncing click listeners that all
 * forward to the activity's onViewClicked. The one-argument constructor uses the window's decor
 * view as the source, so the content view must already be set. unbind reverses this by clearing
 * the activity's fields and detaching every listener. It works only once: a second call throws
 * IllegalStateException because the target has already been cleared.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class VisitorInvitationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private VisitorInvitationActivity target;

    /**
     * Each clickable view is kept so unbind can detach its listener; the date row, the visit
     * button and the reason row have no field in the activity, so these are the only references to
     * them.
     */
    private View imgToolbarLeftView;
    private View visitorStartTimeView;
    private View visitorEndTimeView;
    private View visitorDateLlView;
    private View btnVisitView;
    private View visitorReasonLlView;

    @UiThread
    public VisitorInvitationActivity_ViewBinding(VisitorInvitationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitorInvitationActivity_ViewBinding(final VisitorInvitationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under the source, and the description
        // string becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
        target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
        imgToolbarLeftView = view;
        // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
        // double tap cannot open two pickers or send the visitor request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are looked up and cast to their type in one call.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.edtVisitorName = Utils.findRequiredViewAsType(source, R.id.edt_visitor_name, "field 'edtVisitorName'", EditText.class);
        target.edtVisitorPhone = Utils.findRequiredViewAsType(source, R.id.edt_visitor_phone, "field 'edtVisitorPhone'", EditText.class);
        target.visitorReasonTv = Utils.findRequiredViewAsType(source, R.id.visitor_reason_tv, "field 'visitorReasonTv'", TextView.class);
        target.visitorDateTv = Utils.findRequiredViewAsType(source, R.id.visitor_date_tv, "field 'visitorDateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.visitor_start_time_tv, "field 'visitor_start_time_tv' and method 'onViewClicked'");
        target.visitor_start_time_tv = Utils.castView(view, R.id.visitor_start_time_tv, "field 'visitor_start_time_tv'", TextView.class);
        visitorStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.visitor_end_time_tv, "field 'visitor_end_time_tv' and method 'onViewClicked'");
        target.visitor_end_time_tv = Utils.castView(view, R.id.visitor_end_time_tv, "field 'visitor_end_time_tv'", TextView.class);
        visitorEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The date row, the visit button and the reason row are bound for clicks only, so nothing
        // in the activity receives them.
        view = Utils.findRequiredView(source, R.id.visitor_date_ll, "method 'onViewClicked'");
        visitorDateLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_visit, "method 'onViewClicked'");
        btnVisitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.visitor_reason_ll, "method 'onViewClicked'");
        visitorReasonLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorInvitationActivity target = this.target;
        // Guards the once-only rule: the first call nulls the target, so any later call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgToolbarLeft = null;
        target.tvToolbarTitle = null;
        target.edtVisitorName = null;
        target.edtVisitorPhone = null;
        target.visitorReasonTv = null;
        target.visitorDateTv = null;
        target.visitor_start_time_tv = null;
        target.visitor_end_time_tv = null;

        // The listeners are anonymous classes holding the activity, so detaching them lets these
        // views stop referring to it.
        imgToolbarLeftView.setOnClickListener(null);
        imgToolbarLeftView = null;
        visitorStartTimeView.setOnClickListener(null);
        visitorStartTimeView = null;
        visitorEndTimeView.setOnClickListener(null);
        visitorEndTimeView = null;
        visitorDateLlView.setOnClickListener(null);
        visitorDateLlView = null;
        btnVisitView.setOnClickListener(null);
        btnVisitView = null;
        visitorReasonLlView.setOnClickListener(null);
        visitorReasonLlView = null;
    }
}
