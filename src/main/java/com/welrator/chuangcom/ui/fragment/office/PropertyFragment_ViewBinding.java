/*
 * Binds PropertyFragment's refresh layout and grid to views found by id in the given layout,
 * checking each type, and sets both fields back to null on unbind.
 */
package com.welrator.chuangcom.ui.fragment.office;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PropertyFragment_ViewBinding implements Unbinder {
  private PropertyFragment target;

  @UiThread
  public PropertyFragment_ViewBinding(PropertyFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails at bind time.
    target.scrollRefreshHr = Utils.findRequiredViewAsType(source, R.id.scroll_refresh_hr, "field 'scrollRefreshHr'", SmartRefreshLayout.class);
    target.company_service_rv = Utils.findRequiredViewAsType(source, R.id.company_service_rv, "field 'company_service_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollRefreshHr = null;
    target.company_service_rv = null;
  }
}
