/*
 * Connects ShopDetailActivity's annotated fields to views looked up by id under a root view, and
 * routes clicks on six views to the activity's onViewClicked. Views that take a click listener are
 * also kept in fields of this class, so that unbind can detach their listeners after clearing the
 * activity's view fields. The target is cleared on unbind, and any later use of unbind throws.
 */
package com.welrator.chuangcom.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.youth.banner.Banner;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; its null value marks the bindings as cleared.
   */
  private ShopDetailActivity target;

  /**
   * Each of these view fields holds a view whose click listener was set in the constructor; unbind
   * uses them to remove it.
   */
  private View view7f09004b;

  private View view7f0903cd;

  private View view7f090121;

  private View view7f0901dc;

  private View view7f09004a;

  private View view7f0902f2;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the view is absent or of another type, rather than
    // leaving a null field.
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerAd'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.trans_fee = Utils.findRequiredViewAsType(source, R.id.trans_fee, "field 'trans_fee'", TextView.class);
    target.receive_shop_time = Utils.findRequiredViewAsType(source, R.id.receive_shop_time, "field 'receive_shop_time'", TextView.class);
    target.specs_rv = Utils.findRequiredViewAsType(source, R.id.specs_rv, "field 'specs_rv'", RecyclerView.class);
    target.total_price_tv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'total_price_tv'", TextView.class);
    target.desc_iv = Utils.findRequiredViewAsType(source, R.id.desc_iv, "field 'desc_iv'", ImageView.class);
    // Views that are both a field and a click target are found once, cast for the field, and kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.add_num_tv, "field 'add_num_tv' and method 'onViewClicked'");
    target.add_num_tv = Utils.castView(view, R.id.add_num_tv, "field 'add_num_tv'", TextView.class);
    view7f09004b = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_num_tv, "field 'sub_num_tv' and method 'onViewClicked'");
    target.sub_num_tv = Utils.castView(view, R.id.sub_num_tv, "field 'sub_num_tv'", TextView.class);
    view7f0903cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_num_tv, "field 'current_num_tv' and method 'onViewClicked'");
    target.current_num_tv = Utils.castView(view, R.id.current_num_tv, "field 'current_num_tv'", EditText.class);
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ori_price_tv = Utils.findRequiredViewAsType(source, R.id.ori_price_tv, "field 'ori_price_tv'", TextView.class);
    // These three click targets have no field in the activity; they are kept only so unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cart, "method 'onViewClicked'");
    view7f09004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_shop, "method 'onViewClicked'");
    view7f0902f2 = view;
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
    ShopDetailActivity target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tv_toolbar_title = null;
    target.bannerAd = null;
    target.title = null;
    target.sub_title = null;
    target.price_tv = null;
    target.trans_fee = null;
    target.receive_shop_time = null;
    target.specs_rv = null;
    target.total_price_tv = null;
    target.desc_iv = null;
    target.add_num_tv = null;
    target.sub_num_tv = null;
    target.current_num_tv = null;
    target.ori_price_tv = null;

    // Removing the listeners stops each view from holding a listener that refers to the activity.
    view7f09004b.setOnClickListener(null);
    view7f09004b = null;
    view7f0903cd.setOnClickListener(null);
    view7f0903cd = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f09004a.setOnClickListener(null);
    view7f09004a = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
  }
}
