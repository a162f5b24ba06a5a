/*
 * Connects RepairCommentActivity's annotated fields and its click handler to views found under a
 * root view, and undoes that wiring in unbind. The constructor fills four fields of the activity
 * and puts a click listener on three views. Two of those views also fill fields, while jump_tv
 * only gets a listener. Each listener forwards the view to onViewClicked. The clicked views are
 * kept here so unbind can detach their listeners after it nulls the activity's fields.
 */
package com.welrator.chuangcom.ui.repair;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class RepairCommentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it also serves as the flag that rejects a second
     * unbind.
     */
    private RepairCommentActivity target;

    private View imgToolbarLeftClick;
    private View submitTvClick;
    private View jumpTvClick;

    @UiThread
    public RepairCommentActivity_ViewBinding(RepairCommentActivity target) {
        // Searches from the window's decor view, so the layout must already be set, as onCreate
        // does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepairCommentActivity_ViewBinding(final RepairCommentActivity target, View source) {
        this.target = target;

        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        // The view is found once and used for both the field and the listener; if the id is
        // missing, the exception text names the field and the method.
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
        target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
        imgToolbarLeftClick = view;
        // ButterKnife's debouncing listener drops a click that arrives too soon after the previous
        // one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commnent_desc = Utils.findRequiredViewAsType(source, R.id.commnent_desc, "field 'commnent_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
        target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
        submitTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.repair_rb = Utils.findRequiredViewAsType(source, R.id.repair_rb, "field 'repair_rb'", RatingBar.class);
        // The activity has no field for jump_tv, so only its listener is bound.
        view = Utils.findRequiredView(source, R.id.jump_tv, "method 'onViewClicked'");
        jumpTvClick = view;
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
        RepairCommentActivity target = this.target;
        // Reading and clearing target first makes a second call fail at once instead of touching
        // fields that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.imgToolbarLeft = null;
        target.commnent_desc = null;
        target.submit_tv = null;
        target.repair_rb = null;

        // Removing the listeners stops the views from holding references back to the activity.
        imgToolbarLeftClick.setOnClickListener(null);
        imgToolbarLeftClick = null;
        submitTvClick.setOnClickListener(null);
        submitTvClick = null;
        jumpTvClick.setOnClickListener(null);
        jumpTvClick = null;
    }
}
