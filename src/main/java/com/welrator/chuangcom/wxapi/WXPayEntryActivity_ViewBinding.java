/*
 * Connects WXPayEntryActivity's fields and click handlers to views found in a layout, and can undo
 * that binding. The constructor looks up four required views by id into the activity's fields. It
 * attaches debounced listeners to the toolbar back icon and the pay button, both routed to
 * onViewClicked. It keeps those two views so unbind can detach them. unbind clears everything and
 * may run only once.
 */
package com.welrator.chuangcom.wxapi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
    private WXPayEntryActivity target;

    private View imgToolbarLeftView;
    private View payView;

    @UiThread
    public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
        this.target = target;

        // A missing view, or one of another type, throws; the quoted text names the field in that
        // error.
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        target.rv_pay_type = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rv_pay_type'", RecyclerView.class);
        target.pay_price = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'pay_price'", TextView.class);
        target.confrim_pay_price = Utils.findRequiredViewAsType(source, R.id.confrim_pay_price, "field 'confrim_pay_price'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
        imgToolbarLeftView = view;
        // Repeated taps in quick succession are dropped, so onViewClicked sees only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WXPayEntryActivity target = this.target;
        // A second call throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_toolbar_title = null;
        target.rv_pay_type = null;
        target.pay_price = null;
        target.confrim_pay_price = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity.
        imgToolbarLeftView.setOnClickListener(null);
        imgToolbarLeftView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
