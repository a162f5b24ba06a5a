/*
 * Ties DeviceStatusListDialog to its layout by looking up bill_rv and title_tv into the dialog's
 * fields. It routes clicks on cancel_tv and confrim_tv to the dialog's onClick. It keeps those two
 * views so unbind can clear their listeners along with the field references. After unbind, the
 * dialog's bound fields are null.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class DeviceStatusListDialog_ViewBinding implements Unbinder {
  private DeviceStatusListDialog target;

  private View view2131296440;

  private View view2131296529;

  @UiThread
  public DeviceStatusListDialog_ViewBinding(DeviceStatusListDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.bill_rv = Utils.findRequiredViewAsType(source, R.id.bill_rv, "field 'bill_rv'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    view2131296440 = view;
    // Debounced like the confirm listener, so a quick double tap is dropped before it reaches
    // onClick a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    DeviceStatusListDialog target = this.target;
    // The first call clears target, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bill_rv = null;
    target.title_tv = null;

    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
  }
}
