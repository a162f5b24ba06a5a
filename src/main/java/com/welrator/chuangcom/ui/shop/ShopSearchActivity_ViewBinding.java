/*
 * Connects a ShopSearchActivity to its layout. The constructor looks up four views by id, stores
 * them in the activity's fields, and hooks the back and search buttons to the activity's
 * onViewClicked; unbind undoes all of it. The one-argument constructor searches from the window's
 * decor view, so the layout must already be set, since a missing id makes the lookup throw. unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.welrator.chuangcom.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopSearchActivity_ViewBinding implements Unbinder {
    private ShopSearchActivity target;

    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    private View imgToolbarLeftView;
    private View searchTvView;

    @UiThread
    public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
        this.target = target;

        View view;
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.shop_recommend_rv = Utils.findRequiredViewAsType(source, R.id.shop_recommend_rv, "field 'shop_recommend_rv'", RecyclerView.class);
        target.refresh_shop_class = Utils.findRequiredViewAsType(source, R.id.refresh_shop_class, "field 'refresh_shop_class'", SmartRefreshLayout.class);
        target.no_data_rl = Utils.findRequiredViewAsType(source, R.id.no_data_rl, "field 'no_data_rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
        imgToolbarLeftView = view;
        // DebouncingOnClickListener ignores a click that comes before the previous one has been
        // reset, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
        searchTvView = view;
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
        ShopSearchActivity target = this.target;
        // Clearing target first makes a repeated unbind fail fast instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_et = null;
        target.shop_recommend_rv = null;
        target.refresh_shop_class = null;
        target.no_data_rl = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // hold it.
        imgToolbarLeftView.setOnClickListener(null);
        imgToolbarLeftView = null;
        searchTvView.setOnClickListener(null);
        searchTvView = null;
    }
}
