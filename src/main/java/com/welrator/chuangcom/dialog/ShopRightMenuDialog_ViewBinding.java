/*
 * Binds ShopRightMenuDialog's cart_num badge and attaches debounced click listeners to the cart,
 * address and order rows, each calling the target's onViewClicked. The three row views are kept
 * only so unbind can detach their listeners. unbind also nulls cart_num and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class ShopRightMenuDialog_ViewBinding implements Unbinder {
  private ShopRightMenuDialog target;

  private View myCartLlView;
  private View myAdressLlView;
  private View myOrderLlView;

  @UiThread
  public ShopRightMenuDialog_ViewBinding(ShopRightMenuDialog target, View view) {
    this.target = target;

    // Fails with this description if the layout has no cart_num view.
    target.cart_num = Utils.findRequiredViewAsType(view, R.id.cart_num, "field 'cart_num'", TextView.class);

    // The rows have no field on the target; each is found, kept for unbind and given a listener
    // that forwards the tapped view.
    View myCartLlView = Utils.findRequiredView(view, R.id.my_cart_ll, "method 'onViewClicked'");
    this.myCartLlView = myCartLlView;
    myCartLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View myAdressLlView = Utils.findRequiredView(view, R.id.my_adress_ll, "method 'onViewClicked'");
    this.myAdressLlView = myAdressLlView;
    myAdressLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View myOrderLlView = Utils.findRequiredView(view, R.id.my_order_ll, "method 'onViewClicked'");
    this.myOrderLlView = myOrderLlView;
    myOrderLlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is captured and nulled first, so a second unbind call throws instead of clearing
    // again.
    ShopRightMenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cart_num = null;

    myCartLlView.setOnClickListener(null);
    myCartLlView = null;
    myAdressLlView.setOnClickListener(null);
    myAdressLlView = null;
    myOrderLlView.setOnClickListener(null);
    myOrderLlView = null;
  }
}
