/*
 * Connects VisitoReasonListDialog to its layout. It stores the list view found under bill_rv in
 * the dialog and sends clicks on both the cancel and confirm views to the single onClick method.
 * The clicked view is passed along so onClick can branch on its id. unbind clears the list field
 * and both click listeners, and throws if called a second time.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class VisitoReasonListDialog_ViewBinding implements Unbinder {
  private VisitoReasonListDialog target;

  private View view2131296440;

  private View view2131296529;

  @UiThread
  public VisitoReasonListDialog_ViewBinding(final VisitoReasonListDialog target, View source) {
    this.target = target;

    // Fails at once if bill_rv is missing or is not a RecyclerView; this runs before initData uses
    // the field.
    target.bill_rv = Utils.findRequiredViewAsType(source, R.id.bill_rv, "field 'bill_rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through because one method serves both buttons.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confrim_tv, "method 'onClick'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitoReasonListDialog target = this.target;
    // target is cleared just below, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bill_rv = null;

    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
  }
}
