/*
 * Connects RefundMoneyAndShopActivity's six view fields and two click targets to a view hierarchy
 * and undoes that on unbind. The constructor finds each required view under source and sets the
 * matching field. It also attaches debouncing listeners to the toolbar back image and the submit
 * view, and both forward to target.onViewClicked. Those two views are kept here so unbind can
 * clear their listeners after nulling the fields, and a second unbind throws
 * IllegalStateException.
 */
package com.welrator.chuangcom.ui.shop.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class RefundMoneyAndShopActivity_ViewBinding implements Unbinder {
  private RefundMoneyAndShopActivity target;

  private View view2131296732;

  private View view2131297233;

  @UiThread
  public RefundMoneyAndShopActivity_ViewBinding(RefundMoneyAndShopActivity target) {
    // Uses the window's decor view, so the ids are searched across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundMoneyAndShopActivity_ViewBinding(final RefundMoneyAndShopActivity target,
      View source) {
    this.target = target;

    View view;
    target.shop_rv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'shop_rv'", RecyclerView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.order_bill = Utils.findRequiredViewAsType(source, R.id.order_bill, "field 'order_bill'", TextView.class);
    target.refund_money = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refund_money'", TextView.class);
    target.refund_reason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refund_reason'", EditText.class);
    target.refund_type_ll = Utils.findRequiredViewAsType(source, R.id.refund_type_ll, "field 'refund_type_ll'", LinearLayout.class);
    // These two views have no target field, so the stored references are the only way unbind can
    // reach them.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131297233 = view;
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
    RefundMoneyAndShopActivity target = this.target;
    // target is nulled straight after this check, which is what makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_rv = null;
    target.tv_toolbar_title = null;
    target.order_bill = null;
    target.refund_money = null;
    target.refund_reason = null;
    target.refund_type_ll = null;

    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
  }
}
