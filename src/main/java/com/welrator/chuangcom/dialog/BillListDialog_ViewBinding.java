/*
 * Binds BillListDialog's RecyclerView field to bill_rv in the inflated layout and nulls it again
 * in unbind; no click handlers are bound.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class BillListDialog_ViewBinding implements Unbinder {
  private BillListDialog target;

  @UiThread
  public BillListDialog_ViewBinding(BillListDialog target, View source) {
    this.target = target;

    target.bill_rv = Utils.findRequiredViewAsType(source, R.id.bill_rv, "field 'bill_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillListDialog target = this.target;
    // target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bill_rv = null;
  }
}
