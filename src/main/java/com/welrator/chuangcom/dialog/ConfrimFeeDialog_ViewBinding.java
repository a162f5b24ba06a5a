/*
 * Connects ConfrimFeeDialog to its inflated layout. The constructor looks up the three cost labels
 * and the submit label by id and stores them in the dialog's fields. It also routes clicks on
 * submit_tv, close_iv and contact_tv to the dialog's single onClick, which tells them apart by
 * view id. The clickable views are kept here so unbind can detach their listeners later. The
 * source view must already hold these ids, and unbind may run only once.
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

public class ConfrimFeeDialog_ViewBinding implements Unbinder {
  private ConfrimFeeDialog target;

  private View view2131297235;

  private View view2131296483;

  private View view2131296531;

  @UiThread
  public ConfrimFeeDialog_ViewBinding(ConfrimFeeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    // The quoted text names the field in that error.
    target.labor_cost_tv = Utils.findRequiredViewAsType(source, R.id.labor_cost_tv, "field 'labor_cost_tv'", TextView.class);
    target.material_cost_tv = Utils.findRequiredViewAsType(source, R.id.material_cost_tv, "field 'material_cost_tv'", TextView.class);
    target.total_cost_tv = Utils.findRequiredViewAsType(source, R.id.total_cost_tv, "field 'total_cost_tv'", TextView.class);
    // submit_tv is both a field and a click target, so its view is looked up once and then cast.
    // close_iv and contact_tv are only click targets and get no field.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onClick'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    view2131297235 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
    // re-enable runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_tv, "method 'onClick'");
    view2131296531 = view;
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
    ConfrimFeeDialog target = this.target;
    // The first call clears target, so a second call finds it null and throws instead of clearing
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labor_cost_tv = null;
    target.material_cost_tv = null;
    target.total_cost_tv = null;
    target.submit_tv = null;

    view2131297235.setOnClickListener(null);
    view2131297235 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
  }
}
