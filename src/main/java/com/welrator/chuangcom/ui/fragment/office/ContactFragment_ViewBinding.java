/*
 * Binds ContactFragment's three view fields to views found by id in the given layout, and sets
 * them back to null on unbind. Each lookup is required and type-checked, so a missing or mistyped
 * view fails while binding.
 */
package com.welrator.chuangcom.ui.fragment.office;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.clearedittext.ClearEditText;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    // Utils here is ButterKnife's internal helper, not the app's Utils class.
    target.rv_contacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rv_contacts'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    target.empty_view_ll = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'empty_view_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_contacts = null;
    target.etSearch = null;
    target.empty_view_ll = null;
  }
}
