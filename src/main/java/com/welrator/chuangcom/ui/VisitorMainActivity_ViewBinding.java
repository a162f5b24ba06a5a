/*
 * Looks up a radio button and a radio group under a root view, stores them in a visitor activity's
 * fields, and nulls them again on unbind. The lookups are required, so a missing id or a wrong
 * view type fails at bind time.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class VisitorMainActivity_ViewBinding implements Unbinder {
  private VisitorMainActivity target;

  @UiThread
  public VisitorMainActivity_ViewBinding(VisitorMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorMainActivity_ViewBinding(VisitorMainActivity target, View source) {
    this.target = target;

    target.rbVisitorYaoyue = Utils.findRequiredViewAsType(source, R.id.rb_visitor_yaoyue, "field 'rbVisitorYaoyue'", RadioButton.class);
    target.rgVisitorMain = Utils.findRequiredViewAsType(source, R.id.rg_visitor_main, "field 'rgVisitorMain'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorMainActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbVisitorYaoyue = null;
    target.rgVisitorMain = null;
  }
}
