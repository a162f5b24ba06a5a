/*
 * Connects ShopCartActivity to its views: each bound field is looked up in a root view and cast to
 * its type, and clicks on the back button, the order button and the toolbar delete text all go to
 * onViewClicked. The lookups are required, so a layout missing any of these ids fails at binding
 * time. unbind reverses this by clearing the activity's fields and detaching the three listeners,
 * and it may run only once.
 */
package com.welrator.chuangcom.ui.shop.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCartActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ShopCartActivity target;

    /**
     * These three fields hold the clickable views so unbind can later remove their listeners.
     */
    private View view2131297395;
    private View view2131296732;
    private View view2131296696;

    @UiThread
    public ShopCartActivity_ViewBinding(ShopCartActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
        this.target = target;

        View view;
        target.shop_recommend_rv = Utils.findRequiredViewAsType(source, R.id.shop_recommend_rv, "field 'shop_recommend_rv'", SlideRecyclerView.class);
        target.tilte_name_tv = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tilte_name_tv'", TextView.class);
        // The toolbar delete text is both a field and a click target, so it is found once, cast
        // for the field and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onViewClicked'");
        target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
        view2131297395 = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks before calling the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refresh_shop_class = Utils.findRequiredViewAsType(source, R.id.refresh_shop_class, "field 'refresh_shop_class'", SmartRefreshLayout.class);
        target.is_select_all = Utils.findRequiredViewAsType(source, R.id.is_select_all, "field 'is_select_all'", CheckBox.class);
        target.total_price_tv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'total_price_tv'", TextView.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        // The back and order buttons only receive clicks; no field holds them.
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
        view2131296732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_order, "method 'onViewClicked'");
        view2131296696 = view;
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
        ShopCartActivity target = this.target;
        // A second call throws IllegalStateException instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shop_recommend_rv = null;
        target.tilte_name_tv = null;
        target.tv_toolbar_right = null;
        target.refresh_shop_class = null;
        target.is_select_all = null;
        target.total_price_tv = null;
        target.no_data_rl = null;

        // Detaching the listeners stops these views from calling back into the activity after
        // release.
        view2131297395.setOnClickListener(null);
        view2131297395 = null;
        view2131296732.setOnClickListener(null);
        view2131296732 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
    }
}
