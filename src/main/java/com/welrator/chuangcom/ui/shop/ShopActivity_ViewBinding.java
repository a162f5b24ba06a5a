/*
 * Connects ShopActivity to its layout through ButterKnife: the constructor looks up each annotated
 * field by id under the source view, checks its type, and sends clicks on the back arrow, the
 * search bar and the right icon to onViewClicked. It keeps the clickable views so unbind can
 * detach their listeners and clear every field. unbind may run only once.
 */
package com.welrator.chuangcom.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  private View imgToolbarRightView;

  private View imgToolbarLeftView;

  private View searchLlView;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // With only an activity given, the window's decor view is the root that every id is looked up
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    target.shop_class_rv = Utils.findRequiredViewAsType(source, R.id.shop_class_rv, "field 'shop_class_rv'", RecyclerView.class);
    target.shop_recommend_rv = Utils.findRequiredViewAsType(source, R.id.shop_recommend_rv, "field 'shop_recommend_rv'", RecyclerView.class);
    // The right icon is both a field and a click target, so it is found once, cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.img_toolbar_right, "field 'img_toolbar_right' and method 'onViewClicked'");
    target.img_toolbar_right = Utils.castView(view, R.id.img_toolbar_right, "field 'img_toolbar_right'", ImageView.class);
    imgToolbarRightView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refresh_shop_class = Utils.findRequiredViewAsType(source, R.id.refresh_shop_class, "field 'refresh_shop_class'", SmartRefreshLayout.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerAd'", Banner.class);
    target.right_cart_num = Utils.findRequiredViewAsType(source, R.id.right_cart_num, "field 'right_cart_num'", TextView.class);
    // The back arrow and search bar have no fields; their views are kept only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_class_rv = null;
    target.shop_recommend_rv = null;
    target.img_toolbar_right = null;
    target.refresh_shop_class = null;
    target.bannerAd = null;
    target.right_cart_num = null;

    // Removing the listeners drops the click handlers, which hold the activity, so the views no
    // longer keep it alive.
    imgToolbarRightView.setOnClickListener(null);
    imgToolbarRightView = null;
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    searchLlView.setOnClickListener(null);
    searchLlView = null;
  }
}
