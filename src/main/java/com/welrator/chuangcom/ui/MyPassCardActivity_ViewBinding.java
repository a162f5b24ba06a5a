/*
 * Links MyPassCardActivity's annotated fields and its click handler to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * that root, so the activity must have set its content view first. Three views send clicks through
 * a debouncing listener to onViewClicked. The binder keeps those three views so unbind can detach
 * their listeners. After unbind the activity's view fields are null, and a second unbind throws.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class MyPassCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null also marks the bindings as already cleared.
     */
    private MyPassCardActivity target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View imgToolbarLeftView;
    private View guashiBukaView;
    private View btnBindCardView;

    @UiThread
    public MyPassCardActivity_ViewBinding(MyPassCardActivity target) {
        // The decor view holds the inflated layout only after setContentView, which is why
        // onCreate binds after setting it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPassCardActivity_ViewBinding(final MyPassCardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing under source. The quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
        target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
        imgToolbarLeftView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked,
        // which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.edtMyCardNo = Utils.findRequiredViewAsType(source, R.id.edt_my_card_no, "field 'edtMyCardNo'", EditText.class);
        target.llBindPassCard = Utils.findRequiredViewAsType(source, R.id.ll_bind_pass_card, "field 'llBindPassCard'", LinearLayout.class);
        target.tv_employee_card_no = Utils.findRequiredViewAsType(source, R.id.tv_employee_card_no, "field 'tv_employee_card_no'", TextView.class);
        target.employee_name = Utils.findRequiredViewAsType(source, R.id.employee_name, "field 'employee_name'", TextView.class);
        target.department_name = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'department_name'", TextView.class);
        target.flMyCard = Utils.findRequiredViewAsType(source, R.id.fl_my_card, "field 'flMyCard'", LinearLayout.class);
        target.parent_ll = Utils.findRequiredViewAsType(source, R.id.parent_ll, "field 'parent_ll'", LinearLayout.class);
        target.employee_rl = Utils.findRequiredViewAsType(source, R.id.employee_rl, "field 'employee_rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.employee_card_guashi_buka, "field 'guashi_buka' and method 'onViewClicked'");
        target.guashi_buka = Utils.castView(view, R.id.employee_card_guashi_buka, "field 'guashi_buka'", TextView.class);
        guashiBukaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.company_tv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'company_tv'", TextView.class);
        // view4 is declared as a plain View, so no typed lookup is needed.
        target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
        target.card_type = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'card_type'", TextView.class);
        target.employee_card_status = Utils.findRequiredViewAsType(source, R.id.employee_card_status, "field 'employee_card_status'", TextView.class);
        // The bind button has no field; only its click is wired.
        view = Utils.findRequiredView(source, R.id.btn_bind_card, "method 'onViewClicked'");
        btnBindCardView = view;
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
        MyPassCardActivity target = this.target;
        // A second call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgToolbarLeft = null;
        target.tvToolbarTitle = null;
        target.edtMyCardNo = null;
        target.llBindPassCard = null;
        target.tv_employee_card_no = null;
        target.employee_name = null;
        target.department_name = null;
        target.flMyCard = null;
        target.parent_ll = null;
        target.employee_rl = null;
        target.guashi_buka = null;
        target.company_tv = null;
        target.view4 = null;
        target.card_type = null;
        target.employee_card_status = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        imgToolbarLeftView.setOnClickListener(null);
        imgToolbarLeftView = null;
        guashiBukaView.setOnClickListener(null);
        guashiBukaView = null;
        btnBindCardView.setOnClickListener(null);
        btnBindCardView = null;
    }
}
