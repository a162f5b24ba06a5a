/*
 * Connects SelectSpeciDialog's widgets and click handling to the inflated layout, and undoes it on
 * unbind. The constructor looks up each required id and assigns the target's seven widget fields.
 * Taps on five views (plus, minus, quantity field, confirm and close) go through debouncing
 * listeners to the target's onViewClicked. Those five views are kept so unbind can clear their
 * listeners; unbind also nulls the target's fields and throws if it is called twice.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class SelectSpeciDialog_ViewBinding implements Unbinder {
  private SelectSpeciDialog target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View addNumView;
  private View subNumView;
  private View currentNumView;
  private View confrimView;
  private View closeDialogView;

  @UiThread
  public SelectSpeciDialog_ViewBinding(SelectSpeciDialog target, View view) {
    this.target = target;

    // findRequiredView fails with this description if the id is missing from the layout; the text
    // names the field and the method that need it.
    View addNumView = Utils.findRequiredView(view, R.id.add_num_tv, "field 'add_num_tv' and method 'onViewClicked'");
    target.add_num_tv = Utils.castView(addNumView, R.id.add_num_tv, "field 'add_num_tv'", TextView.class);
    this.addNumView = addNumView;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so one quick
    // double tap does not run onViewClicked twice.
    addNumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View subNumView = Utils.findRequiredView(view, R.id.sub_num_tv, "field 'sub_num_tv' and method 'onViewClicked'");
    target.sub_num_tv = Utils.castView(subNumView, R.id.sub_num_tv, "field 'sub_num_tv'", TextView.class);
    this.subNumView = subNumView;
    subNumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View currentNumView = Utils.findRequiredView(view, R.id.current_num_tv, "field 'current_num_tv' and method 'onViewClicked'");
    target.current_num_tv = Utils.castView(currentNumView, R.id.current_num_tv, "field 'current_num_tv'", EditText.class);
    this.currentNumView = currentNumView;
    currentNumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // These four views have no click handler, so each is found and cast in one call and not kept
    // here.
    target.total_price_tv = Utils.findRequiredViewAsType(view, R.id.total_price_tv, "field 'total_price_tv'", TextView.class);

    target.current_specl = Utils.findRequiredViewAsType(view, R.id.current_specl, "field 'current_specl'", TextView.class);

    target.specs_rv = Utils.findRequiredViewAsType(view, R.id.specs_rv, "field 'specs_rv'", RecyclerView.class);

    target.imageview = Utils.findRequiredViewAsType(view, R.id.imageview, "field 'imageview'", ImageView.class);

    // Confirm and close have no field on the target; they are held only for their listener.
    View confrimView = Utils.findRequiredView(view, R.id.confrim, "method 'onViewClicked'");
    this.confrimView = confrimView;
    confrimView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View closeDialogView = Utils.findRequiredView(view, R.id.close_dialog, "method 'onViewClicked'");
    this.closeDialogView = closeDialogView;
    closeDialogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first, so a second unbind finds null and throws instead of
    // clearing again.
    SelectSpeciDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_num_tv = null;
    target.sub_num_tv = null;
    target.current_num_tv = null;
    target.total_price_tv = null;
    target.current_specl = null;
    target.specs_rv = null;
    target.imageview = null;

    addNumView.setOnClickListener(null);
    addNumView = null;
    subNumView.setOnClickListener(null);
    subNumView = null;
    currentNumView.setOnClickListener(null);
    currentNumView = null;
    confrimView.setOnClickListener(null);
    confrimView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
