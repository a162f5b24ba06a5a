/*
 * Wires OrderDetailActivity's view fields and click handling to a view hierarchy, and later tears
 * that wiring down again. The constructor finds each required view under source, casts it to the
 * field's type and stores it on the target. Five views also get a click listener that forwards to
 * target.onViewClicked, and those views are kept in private fields here so unbind can detach the
 * listeners. unbind is meant to run once after construction: it nulls every field it set and
 * clears each listener, and a second call throws.
 */
package com.welrator.chuangcom.ui.shop.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

/**
 * Holds the bound activity and the clickable views so unbind can undo exactly what the constructor
 * did.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that it already ran.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the four view fields below serve
   * the same role for their own views.
   */
  private View view2131296769;

  private View view2131296436;

  private View view2131296961;

  private View view2131296528;

  private View view2131296732;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds against the window's decor view, so every id looked up below may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // Each findRequiredView call below throws, with the description string in its message, if the
    // id is missing under source or the view has the wrong type, so binding stops partway with
    // earlier fields already set.
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    target.shop_rv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'shop_rv'", RecyclerView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    // Looked up untyped first because the same view is both cast into a field and given a
    // listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.is_open_order_content_ll, "field 'is_open_order_content_ll' and method 'onViewClicked'");
    target.is_open_order_content_ll = Utils.castView(view, R.id.is_open_order_content_ll, "field 'is_open_order_content_ll'", LinearLayout.class);
    // Stored apart from the target field so unbind can still reach the view after the target's
    // fields are nulled.
    view2131296769 = view;
    // The debouncing listener drops rapid repeat taps; all five listeners call the same
    // target.onViewClicked, and the tapped view passed in is the only thing that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.is_open_order_content_tv = Utils.findRequiredViewAsType(source, R.id.is_open_order_content_tv, "field 'is_open_order_content_tv'", TextView.class);
    target.is_open_order_content_iv = Utils.findRequiredViewAsType(source, R.id.is_open_order_content_iv, "field 'is_open_order_content_iv'", ImageView.class);
    target.order_content_ll = Utils.findRequiredViewAsType(source, R.id.order_content_ll, "field 'order_content_ll'", LinearLayout.class);
    target.adress_info_iv = Utils.findRequiredViewAsType(source, R.id.adress_info_iv, "field 'adress_info_iv'", ImageView.class);
    target.pay_amount = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'pay_amount'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.freight_amount = Utils.findRequiredViewAsType(source, R.id.freight_amount, "field 'freight_amount'", TextView.class);
    target.invoice_ll = Utils.findRequiredViewAsType(source, R.id.invoice_ll, "field 'invoice_ll'", LinearLayout.class);
    target.invoice_tax_ll = Utils.findRequiredViewAsType(source, R.id.invoice_tax_ll, "field 'invoice_tax_ll'", LinearLayout.class);
    // Bound as a plain View because no type check is requested for invoice_tax_view.
    target.invoice_tax_view = Utils.findRequiredView(source, R.id.invoice_tax_view, "field 'invoice_tax_view'");
    target.invoice_type = Utils.findRequiredViewAsType(source, R.id.invoice_type, "field 'invoice_type'", TextView.class);
    target.invoice_header = Utils.findRequiredViewAsType(source, R.id.invoice_header, "field 'invoice_header'", TextView.class);
    target.invoice_content = Utils.findRequiredViewAsType(source, R.id.invoice_content, "field 'invoice_content'", TextView.class);
    target.invoice_tax = Utils.findRequiredViewAsType(source, R.id.invoice_tax, "field 'invoice_tax'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.adress_tv = Utils.findRequiredViewAsType(source, R.id.adress_tv, "field 'adress_tv'", TextView.class);
    target.order_status_iv = Utils.findRequiredViewAsType(source, R.id.order_status_iv, "field 'order_status_iv'", ImageView.class);
    target.order_status_tv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'order_status_tv'", TextView.class);
    target.order_status_left = Utils.findRequiredViewAsType(source, R.id.order_status_left, "field 'order_status_left'", TextView.class);
    target.order_status_desc = Utils.findRequiredViewAsType(source, R.id.order_status_desc, "field 'order_status_desc'", TextView.class);
    target.order_bill = Utils.findRequiredViewAsType(source, R.id.order_bill, "field 'order_bill'", TextView.class);
    target.order_create_time = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'order_create_time'", TextView.class);
    target.order_pay_type = Utils.findRequiredViewAsType(source, R.id.order_pay_type, "field 'order_pay_type'", TextView.class);
    target.order_pay_time = Utils.findRequiredViewAsType(source, R.id.order_pay_time, "field 'order_pay_time'", TextView.class);
    target.order_close_time = Utils.findRequiredViewAsType(source, R.id.order_close_time, "field 'order_close_time'", TextView.class);
    target.order_close_time_ll = Utils.findRequiredViewAsType(source, R.id.order_close_time_ll, "field 'order_close_time_ll'", LinearLayout.class);
    target.order_send_time = Utils.findRequiredViewAsType(source, R.id.order_send_time, "field 'order_send_time'", TextView.class);
    target.order_send_time_ll = Utils.findRequiredViewAsType(source, R.id.order_send_time_ll, "field 'order_send_time_ll'", LinearLayout.class);
    target.pay_time_ll = Utils.findRequiredViewAsType(source, R.id.pay_time_ll, "field 'pay_time_ll'", LinearLayout.class);
    target.pay_type_ll = Utils.findRequiredViewAsType(source, R.id.pay_type_ll, "field 'pay_type_ll'", LinearLayout.class);
    // cancel_order, pay and confrim_receive_shop follow the same pattern: each is cast into a
    // Button field and its clicks are routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.cancel_order, "field 'cancel_order' and method 'onViewClicked'");
    target.cancel_order = Utils.castView(view, R.id.cancel_order, "field 'cancel_order'", Button.class);
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", Button.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confrim_receive_shop, "field 'confrim_receive_shop' and method 'onViewClicked'");
    target.confrim_receive_shop = Utils.castView(view, R.id.confrim_receive_shop, "field 'confrim_receive_shop'", Button.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar's left image gets only a listener and no target field, so the stored reference
    // is the only way unbind can reach it.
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
    OrderDetailActivity target = this.target;
    // Guards against a second unbind; target is cleared right after this check, so a repeat call
    // fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to the bound views.
    target.shop_rv = null;
    target.tv_toolbar_title = null;
    target.is_open_order_content_ll = null;
    target.is_open_order_content_tv = null;
    target.is_open_order_content_iv = null;
    target.order_content_ll = null;
    target.adress_info_iv = null;
    target.pay_amount = null;
    target.total_amount = null;
    target.freight_amount = null;
    target.invoice_ll = null;
    target.invoice_tax_ll = null;
    target.invoice_tax_view = null;
    target.invoice_type = null;
    target.invoice_header = null;
    target.invoice_content = null;
    target.invoice_tax = null;
    target.name_tv = null;
    target.phone_tv = null;
    target.adress_tv = null;
    target.order_status_iv = null;
    target.order_status_tv = null;
    target.order_status_left = null;
    target.order_status_desc = null;
    target.order_bill = null;
    target.order_create_time = null;
    target.order_pay_type = null;
    target.order_pay_time = null;
    target.order_close_time = null;
    target.order_close_time_ll = null;
    target.order_send_time = null;
    target.order_send_time_ll = null;
    target.pay_time_ll = null;
    target.pay_type_ll = null;
    target.cancel_order = null;
    target.pay = null;
    target.confrim_receive_shop = null;

    // Listeners are cleared through the stored views rather than the target fields, which are
    // already null; this also covers the toolbar image, which never had a field.
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
  }
}
