/*
 * Binds CommonConfrimDialog's two text views, image and both buttons to the inflated layout, and
 * sends clicks on the two buttons to onViewClicked. unbind nulls the five fields and detaches both
 * listeners; it may run only once.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class CommonConfrimDialog_ViewBinding implements Unbinder {
  private CommonConfrimDialog target;

  /**
   * The button views are kept here so unbind can remove their listeners after the dialog's fields
   * are nulled.
   */
  private View view7f0900ba;

  private View view7f090111;

  @UiThread
  public CommonConfrimDialog_ViewBinding(CommonConfrimDialog target, View source) {
    this.target = target;

    View view;
    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    // The cancel view is both a field and a click target, so it is found once and cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.cancle_tv, "field 'cancle_tv' and method 'onViewClicked'");
    target.cancle_tv = Utils.castView(view, R.id.cancle_tv, "field 'cancle_tv'", TextView.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is bound the same way: one lookup for the field and the listener.
    view = Utils.findRequiredView(source, R.id.confrim_tv, "field 'confrim_tv' and method 'onViewClicked'");
    target.confrim_tv = Utils.castView(view, R.id.confrim_tv, "field 'confrim_tv'", TextView.class);
    view7f090111 = view;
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
    CommonConfrimDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview1 = null;
    target.textview2 = null;
    target.imageview = null;
    target.cancle_tv = null;
    target.confrim_tv = null;

    // Detaching the listeners drops the anonymous classes' references to the dialog.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
