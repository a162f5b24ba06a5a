/*
 * Connects MyPassCardNoBindActivity's two view fields and its click handler to views under a root
 * view, and clears them in unbind. The one-argument constructor roots the lookups at the window's
 * decor view, so the layout must already be set. The back arrow and the bind button both forward
 * debounced clicks to onViewClicked. The binder keeps those two views so unbind can detach their
 * listeners, then nulls the fields; calling unbind twice throws.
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

public class MyPassCardNoBindActivity_ViewBinding implements Unbinder {
    private MyPassCardNoBindActivity target;

    /**
     * Held only so unbind can clear their click listeners.
     */
    private View imgToolbarLeftView;
    private View btnBindCardView;

    @UiThread
    public MyPassCardNoBindActivity_ViewBinding(MyPassCardNoBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPassCardNoBindActivity_ViewBinding(final MyPassCardNoBindActivity target, View source) {
        this.target = target;

        View view;
        // The back arrow fills a field and also takes a click, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
        target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
        imgToolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        // The bind button is wired for clicks only and has no field.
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
        MyPassCardNoBindActivity target = this.target;
        // Once target is null, bindings count as cleared and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgToolbarLeft = null;
        target.tvToolbarTitle = null;

        imgToolbarLeftView.setOnClickListener(null);
        imgToolbarLeftView = null;
        btnBindCardView.setOnClickListener(null);
        btnBindCardView = null;
    }
}
