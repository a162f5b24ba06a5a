/*
 * Fills ShopClassActivity's five view fields from a root view and routes clicks on the two toolbar
 * icons to onViewClicked, then clears everything in unbind. ShopClassActivity calls
 * ButterKnife.bind before initView, and that call is what fills these fields. Until then they are
 * null.
 */
package com.welrator.chuangcom.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopClassActivity_ViewBinding implements Unbinder {
    private ShopClassActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners.
     */
    private View view2131296733;
    private View view2131296732;

    @UiThread
    public ShopClassActivity_ViewBinding(ShopClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopClassActivity_ViewBinding(final ShopClassActivity target, View source) {
        this.target = target;

        View view;
        target.shop_recommend_rv = Utils.findRequiredViewAsType(source, R.id.shop_recommend_rv, "field 'shop_recommend_rv'", RecyclerView.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        // The right icon is both a field and a click target, so it is looked up once, cast into
        // the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.img_toolbar_right, "field 'img_toolbar_right' and method 'onViewClicked'");
        // castView fails with an error naming the field if the found view is not an ImageView.
        target.img_toolbar_right = Utils.castView(view, R.id.img_toolbar_right, "field 'img_toolbar_right'", ImageView.class);
        view2131296733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType fails with an error naming the field if the id is missing or the
        // type differs. The layout must therefore provide all five views.
        target.refresh_shop_class = Utils.findRequiredViewAsType(source, R.id.refresh_shop_class, "field 'refresh_shop_class'", SmartRefreshLayout.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
        view2131296732 = view;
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
        ShopClassActivity target = this.target;
        // target is set to null first, so calling unbind a second time throws instead of running
        // the teardown again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shop_recommend_rv = null;
        target.tv_toolbar_title = null;
        target.img_toolbar_right = null;
        target.refresh_shop_class = null;
        target.no_data_rl = null;

        // The anonymous listeners capture target, so removing them drops the views' references to
        // the activity.
        view2131296733.setOnClickListener(null);
        view2131296733 = null;
        view2131296732.setOnClickListener(null);
        view2131296732 = null;
    }
}
