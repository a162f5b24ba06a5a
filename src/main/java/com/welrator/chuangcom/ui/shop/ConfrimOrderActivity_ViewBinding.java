/*
 * Binds the views of ConfrimOrderActivity's layout into its fields and routes clicks on four more
 * views to that activity's onViewClicked method, then undoes all of it on unbind. The constructor
 * looks up each view by resource id under a given root through ButterKnife's required-view
 * lookups. It keeps its own references to the click-only views so that unbind can detach their
 * listeners. The binding holds the target until unbind clears it, so unbind may run only once: a
 * second call finds the target null and throws.
 */
package com.welrator.chuangcom.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.SwitchButton;

public class ConfrimOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and cleared by unbind, where null
   * marks the binding as already released.
   */
  private ConfrimOrderActivity target;

  /**
   * The toolbar-left, pay, address and close-bill views are bound only for clicks, not into
   * activity fields, so these references are the only way unbind can reach them to remove their
   * listeners.
   */
  private View imgToolbarLeftView;

  private View payView;

  private View adressInfoLlView;

  private View closeBillIvView;

  /**
   * Uses the activity window's decor view as the search root, so every id below must exist
   * somewhere in the activity's whole view tree.
   */
  @UiThread
  public ConfrimOrderActivity_ViewBinding(ConfrimOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source or the view has the wrong class;
   * the quoted text names the field or method in that error.
   */
  @UiThread
  public ConfrimOrderActivity_ViewBinding(final ConfrimOrderActivity target, View source) {
    this.target = target;

    View view;
    target.shop_rv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'shop_rv'", RecyclerView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.invoice_info_item = Utils.findRequiredViewAsType(source, R.id.invoice_info_item, "field 'invoice_info_item'", RelativeLayout.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.adress_tv = Utils.findRequiredViewAsType(source, R.id.adress_tv, "field 'adress_tv'", TextView.class);
    target.rg_invoice = Utils.findRequiredViewAsType(source, R.id.rg_invoice, "field 'rg_invoice'", RadioGroup.class);
    target.company_rb = Utils.findRequiredViewAsType(source, R.id.company_rb, "field 'company_rb'", RadioButton.class);
    target.rg_shop = Utils.findRequiredViewAsType(source, R.id.rg_shop, "field 'rg_shop'", RadioGroup.class);
    target.shop_price_tv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'shop_price_tv'", TextView.class);
    target.actual_price = Utils.findRequiredViewAsType(source, R.id.actual_price, "field 'actual_price'", TextView.class);
    target.trans_fee_tv = Utils.findRequiredViewAsType(source, R.id.trans_fee_tv, "field 'trans_fee_tv'", TextView.class);
    target.invoice_header = Utils.findRequiredViewAsType(source, R.id.invoice_header, "field 'invoice_header'", EditText.class);
    target.invoice_taxpayer_num = Utils.findRequiredViewAsType(source, R.id.invoice_taxpayer_num, "field 'invoice_taxpayer_num'", EditText.class);
    target.invoice_phone = Utils.findRequiredViewAsType(source, R.id.invoice_phone, "field 'invoice_phone'", EditText.class);
    target.invoice_email = Utils.findRequiredViewAsType(source, R.id.invoice_email, "field 'invoice_email'", EditText.class);
    target.invoice_header_ll = Utils.findRequiredViewAsType(source, R.id.invoice_header_ll, "field 'invoice_header_ll'", LinearLayout.class);
    target.invoice_taxpayer_num_ll = Utils.findRequiredViewAsType(source, R.id.invoice_taxpayer_num_ll, "field 'invoice_taxpayer_num_ll'", LinearLayout.class);
    // These two are bound as plain View, so any view type in the layout is accepted for them.
    target.invoice_taxpayer_num_view = Utils.findRequiredView(source, R.id.invoice_taxpayer_num_view, "field 'invoice_taxpayer_num_view'");
    target.invoice_header_view = Utils.findRequiredView(source, R.id.invoice_header_view, "field 'invoice_header_view'");
    target.bill_rv = Utils.findRequiredViewAsType(source, R.id.bill_rv, "field 'bill_rv'", RecyclerView.class);
    target.bill_rv_rl = Utils.findRequiredViewAsType(source, R.id.bill_rv_rl, "field 'bill_rv_rl'", RelativeLayout.class);
    // One local variable is reused for each clickable view, and its value is copied into a field
    // before being reassigned, which is what lets unbind find all four.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    imgToolbarLeftView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap on pay does not run onViewClicked twice; the activity tells the four views apart
    // by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.adress_info_ll, "method 'onViewClicked'");
    adressInfoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_bill_iv, "method 'onViewClicked'");
    closeBillIvView = view;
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
    ConfrimOrderActivity target = this.target;
    // The target is copied to a local and the field is cleared before the fields below are nulled,
    // so any later unbind call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_rv = null;
    target.switchButton = null;
    target.invoice_info_item = null;
    target.name_tv = null;
    target.phone_tv = null;
    target.adress_tv = null;
    target.rg_invoice = null;
    target.company_rb = null;
    target.rg_shop = null;
    target.shop_price_tv = null;
    target.actual_price = null;
    target.trans_fee_tv = null;
    target.invoice_header = null;
    target.invoice_taxpayer_num = null;
    target.invoice_phone = null;
    target.invoice_email = null;
    target.invoice_header_ll = null;
    target.invoice_taxpayer_num_ll = null;
    target.invoice_taxpayer_num_view = null;
    target.invoice_header_view = null;
    target.bill_rv = null;
    target.bill_rv_rl = null;

    // Removing the listener drops the anonymous class that holds the activity, so the view no
    // longer keeps the activity reachable.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    payView.setOnClickListener(null);
    payView = null;
    adressInfoLlView.setOnClickListener(null);
    adressInfoLlView = null;
    closeBillIvView.setOnClickListener(null);
    closeBillIvView = null;
  }
}
