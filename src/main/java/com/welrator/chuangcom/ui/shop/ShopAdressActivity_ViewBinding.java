/*
 * Fills ShopAdressActivity's two view fields from a root view and routes clicks on its two toolbar
 * and add views to onViewClicked, then undoes all of this in unbind. unbind may be called only
 * once per binding.
 */
package com.welrator.chuangcom.ui.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class ShopAdressActivity_ViewBinding implements Unbinder {
    private ShopAdressActivity target;

    /**
     * These views are kept only so that unbind can detach the listeners set on them.
     */
    private View view2131296732;
    private View view2131296329;

    @UiThread
    public ShopAdressActivity_ViewBinding(ShopAdressActivity target) {
        // This single-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopAdressActivity_ViewBinding(final ShopAdressActivity target, View source) {
        this.target = target;

        View view;
        target.shop_adress_rv = Utils.findRequiredViewAsType(source, R.id.shop_adress_rv, "field 'shop_adress_rv'", RecyclerView.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
        view2131296732 = view;
        // Both views send their clicks to the same onViewClicked, which switches on the view id.
        // The debouncing listener filters out near-simultaneous repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_adress, "method 'onViewClicked'");
        view2131296329 = view;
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
        ShopAdressActivity target = this.target;
        // target is set to null before the teardown runs, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shop_adress_rv = null;
        target.tv_toolbar_title = null;

        view2131296732.setOnClickListener(null);
        view2131296732 = null;
        view2131296329.setOnClickListener(null);
        view2131296329 = null;
    }
}
