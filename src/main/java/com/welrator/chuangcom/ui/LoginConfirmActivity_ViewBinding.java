/*
 * Connects LoginConfirmActivity's five text view fields and its confirm button to views found
 * under a given root, and undoes that in unbind. A click on the button is forwarded to
 * target.onViewClicked. The button view is kept so that unbind can detach its listener. unbind
 * clears target first, so a second call throws.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class LoginConfirmActivity_ViewBinding implements Unbinder {
  private LoginConfirmActivity target;

  private View view7f09009d;

  @UiThread
  public LoginConfirmActivity_ViewBinding(LoginConfirmActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginConfirmActivity_ViewBinding(final LoginConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist and to be a TextView. The quoted field name labels
    // the error if either check fails.
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.tvComName = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'tvComName'", TextView.class);
    target.tvComAddress = Utils.findRequiredViewAsType(source, R.id.tv_com_address, "field 'tvComAddress'", TextView.class);
    target.tvComPeople = Utils.findRequiredViewAsType(source, R.id.tv_com_people, "field 'tvComPeople'", TextView.class);
    target.tvComPhone = Utils.findRequiredViewAsType(source, R.id.tv_com_phone, "field 'tvComPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_login, "method 'onViewClicked'");
    view7f09009d = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // confirm does not start the main screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcome = null;
    target.tvComName = null;
    target.tvComAddress = null;
    target.tvComPeople = null;
    target.tvComPhone = null;

    // Removing the listener lets the button drop its reference to this binding and, through it, to
    // the activity.
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
  }
}
