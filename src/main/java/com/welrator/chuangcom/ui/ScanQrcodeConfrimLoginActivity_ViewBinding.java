/*
 * Binds ScanQrcodeConfrimLoginActivity's toolbar icon and title fields. It wires three clickable
 * views, the back arrow and the login and cancel buttons, to its single onViewClicked, which tells
 * them apart by id. Each clickable view is kept in a field so unbind can detach its listener.
 * unbind also nulls the activity fields and throws if called a second time.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class ScanQrcodeConfrimLoginActivity_ViewBinding implements Unbinder {
    private ScanQrcodeConfrimLoginActivity target;

    private View imgToolbarLeftView;

    private View loginBtnView;

    private View cancelLoginBtnView;

    @UiThread
    public ScanQrcodeConfrimLoginActivity_ViewBinding(ScanQrcodeConfrimLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanQrcodeConfrimLoginActivity_ViewBinding(final ScanQrcodeConfrimLoginActivity target, View source) {
        this.target = target;

        View view;
        // The back arrow is both a bound field and a click target, so one lookup serves both.
        // castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
        target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
        imgToolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title is a field only and gets no click handling.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        // The login and cancel buttons have no activity fields. They are looked up only to attach
        // listeners.
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_login_btn, "method 'onViewClicked'");
        cancelLoginBtnView = view;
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
        ScanQrcodeConfrimLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above and throw.
        this.target = null;
        target.imgToolbarLeft = null;
        target.tvToolbarTitle = null;

        imgToolbarLeftView.setOnClickListener(null);
        imgToolbarLeftView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        cancelLoginBtnView.setOnClickListener(null);
        cancelLoginBtnView = null;
    }
}
