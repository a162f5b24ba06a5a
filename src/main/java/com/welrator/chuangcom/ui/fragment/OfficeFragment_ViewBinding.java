/*
 * Binds four views of the office layout to OfficeFragment's fields in the constructor and clears
 * them in unbind. None of them gets a click listener, so there are no stored view references to
 * release. unbind may run once per binding; a second call throws IllegalStateException.
 */
package com.welrator.chuangcom.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.MyGridView;

public class OfficeFragment_ViewBinding implements Unbinder {
  private OfficeFragment target;

  @UiThread
  public OfficeFragment_ViewBinding(OfficeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a
    // mismatched layout fails at bind time.
    target.office_rv = Utils.findRequiredViewAsType(source, R.id.office_rv, "field 'office_rv'", RecyclerView.class);
    target.office_tabs_rg = Utils.findRequiredViewAsType(source, R.id.office_tabs_rg, "field 'office_tabs_rg'", RadioGroup.class);
    target.office_contacts_fl = Utils.findRequiredViewAsType(source, R.id.office_contacts_fl, "field 'office_contacts_fl'", FrameLayout.class);
    target.office_process_gv = Utils.findRequiredViewAsType(source, R.id.office_process_gv, "field 'office_process_gv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.office_rv = null;
    target.office_tabs_rg = null;
    target.office_contacts_fl = null;
    target.office_process_gv = null;
  }
}
