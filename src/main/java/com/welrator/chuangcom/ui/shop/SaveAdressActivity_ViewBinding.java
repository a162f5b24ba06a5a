/*
 * Wires SaveAdressActivity's annotated fields and click handler to views under a given root, and
 * undoes that wiring on unbind. The one-argument constructor uses the activity's decor view as
 * that root. Each required lookup fails if the id is missing or the view has the wrong type. Three
 * views forward clicks to onViewClicked through debouncing listeners, and their references are
 * kept so unbind can detach them.
 */
package com.welrator.chuangcom.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.SwitchButton;

public class SaveAdressActivity_ViewBinding implements Unbinder {
  private SaveAdressActivity target;

  /**
   * Kept only so unbind can remove the listener set on img_toolbar_left; the next two fields do
   * the same for save_adress and receive_adress_ll.
   */
  private View view7f0901dc;

  private View view7f090374;

  private View view7f090304;

  @UiThread
  public SaveAdressActivity_ViewBinding(SaveAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveAdressActivity_ViewBinding(final SaveAdressActivity target, View source) {
    this.target = target;

    View view;
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.receive_name = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receive_name'", EditText.class);
    target.receive_phone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receive_phone'", EditText.class);
    target.receive_adress_tv = Utils.findRequiredViewAsType(source, R.id.receive_adress_tv, "field 'receive_adress_tv'", TextView.class);
    target.receive_detail_adress = Utils.findRequiredViewAsType(source, R.id.receive_detail_adress, "field 'receive_detail_adress'", EditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    // All three clicks go to the same method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_adress, "method 'onViewClicked'");
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receive_adress_ll, "method 'onViewClicked'");
    view7f090304 = view;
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
    SaveAdressActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the activity's fields are nulled.
    this.target = null;

    target.tv_toolbar_title = null;
    target.receive_name = null;
    target.receive_phone = null;
    target.receive_adress_tv = null;
    target.receive_detail_adress = null;
    target.switchButton = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
    view7f090304.setOnClickListener(null);
    view7f090304 = null;
  }
}
