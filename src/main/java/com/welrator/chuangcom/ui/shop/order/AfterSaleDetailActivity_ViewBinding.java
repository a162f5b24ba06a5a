/*
 * Connects AfterSaleDetailActivity's annotated view fields and click handler to its layout, and
 * disconnects them later. The constructor looks up each view by id under the source view and
 * stores it in the matching field. If a view is missing or has the wrong type, ButterKnife's
 * lookup throws with the given description. Debounced click listeners on cancel_refend and
 * img_toolbar_left both forward to onViewClicked. unbind nulls the fields, detaches the listeners,
 * and may be called only once.
 */
package com.welrator.chuangcom.ui.shop.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private AfterSaleDetailActivity target;

  /**
   * Both click views are kept only so that unbind can remove their listeners.
   */
  private View cancelRefendView;

  private View imgToolbarLeftView;

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleDetailActivity_ViewBinding(final AfterSaleDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions appear only in the exception message when a lookup fails.
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.apply_time = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
    target.refund_money = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refund_money'", TextView.class);
    target.refund_type = Utils.findRequiredViewAsType(source, R.id.refund_type, "field 'refund_type'", TextView.class);
    target.refund_reason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refund_reason'", TextView.class);
    target.after_sale_bill = Utils.findRequiredViewAsType(source, R.id.after_sale_bill, "field 'after_sale_bill'", TextView.class);
    target.order_status_iv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'order_status_iv'", ImageView.class);
    target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
    target.order_status_desc = Utils.findRequiredViewAsType(source, R.id.order_status_desc, "field 'order_status_desc'", TextView.class);
    target.shop_iv = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'shop_iv'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.spec_tv = Utils.findRequiredViewAsType(source, R.id.spec_tv, "field 'spec_tv'", TextView.class);
    target.shop_num = Utils.findRequiredViewAsType(source, R.id.shop_num, "field 'shop_num'", TextView.class);
    // One lookup serves both the field and the click handler: the raw view gets the listener, and
    // the cast copy goes into cancel_refend.
    view = Utils.findRequiredView(source, R.id.cancel_refend, "field 'cancel_refend' and method 'onViewClicked'");
    target.cancel_refend = Utils.castView(view, R.id.cancel_refend, "field 'cancel_refend'", Button.class);
    cancelRefendView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's reset is posted back to the main thread, so a fast double tap opens the confirmation
    // dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has a click method but no field, so it is looked up only for its listener.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    imgToolbarLeftView = view;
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
    AfterSaleDetailActivity target = this.target;
    // A second unbind throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toolbar_title = null;
    target.apply_time = null;
    target.refund_money = null;
    target.refund_type = null;
    target.refund_reason = null;
    target.after_sale_bill = null;
    target.order_status_iv = null;
    target.order_status_tv = null;
    target.order_status_desc = null;
    target.shop_iv = null;
    target.title_tv = null;
    target.price_tv = null;
    target.spec_tv = null;
    target.shop_num = null;
    target.cancel_refend = null;

    // Removing the listeners stops the views from keeping references that lead back to the
    // activity.
    cancelRefendView.setOnClickListener(null);
    cancelRefendView = null;
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
