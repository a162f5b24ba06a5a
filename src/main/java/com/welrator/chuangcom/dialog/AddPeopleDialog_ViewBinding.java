/*
 * Connects AddPeopleDialog's annotated fields and its click handler to views in the inflated
 * layout, and undoes this in unbind. Both clickable views forward to the same onViewClicked, which
 * tells them apart by id.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class AddPeopleDialog_ViewBinding implements Unbinder {
  private AddPeopleDialog target;

  /**
   * The clickable views are kept in fields so that unbind can detach their listeners.
   */
  private View view7f0901c6;

  private View view7f09009b;

  @UiThread
  public AddPeopleDialog_ViewBinding(AddPeopleDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the fields must stay in step.
    target.edtAddPeopleName = Utils.findRequiredViewAsType(source, R.id.edt_add_people_name, "field 'edtAddPeopleName'", EditText.class);
    target.edtAddPeoplePhone = Utils.findRequiredViewAsType(source, R.id.edt_add_people_phone, "field 'edtAddPeoplePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_add_close, "method 'onViewClicked'");
    view7f0901c6 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it forwards one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_add, "method 'onViewClicked'");
    view7f09009b = view;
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
    AddPeopleDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtAddPeopleName = null;
    target.edtAddPeoplePhone = null;

    // Removing the listeners stops the views from holding references to the dialog through the
    // anonymous classes.
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
