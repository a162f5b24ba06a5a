/*
 * Connects SettingActivity to its layout. The constructor finds each required view under the
 * source view and stores three of them in the activity's fields. It gives seven clickable views
 * debouncing listeners that all forward the clicked view to onViewClicked, which branches on its
 * id. Those seven views are also kept here so that unbind can detach their listeners and drop
 * every reference. After unbind the binding cannot be used again.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * This and the next six fields hold the clicked views only so unbind can remove their listeners.
   */
  private View imgToolbarLeftView;

  private View llEmployeeChangeView;

  private View switchButtonLlView;

  private View llPrivacyPolicyView;

  private View btnLogoutView;

  private View llChangePwdView;

  private View llProtocolView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The back icon is both a field and a click target, so it is found once, cast to ImageView and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // DebouncingOnClickListener guards against a burst of repeated clicks, so a quick double tap
    // on the switch row does not post two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    // Rows with no field are looked up only for their listener; a missing id makes
    // findRequiredView throw rather than return null.
    view = Utils.findRequiredView(source, R.id.ll_employee_change, "method 'onViewClicked'");
    llEmployeeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_button_ll, "method 'onViewClicked'");
    switchButtonLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
    llPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "method 'onViewClicked'");
    llChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'onViewClicked'");
    llProtocolView = view;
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
    SettingActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above fails on any later call.
    this.target = null;

    // From here on the activity's view fields are null.
    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.switchButton = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the activity.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    llEmployeeChangeView.setOnClickListener(null);
    llEmployeeChangeView = null;
    switchButtonLlView.setOnClickListener(null);
    switchButtonLlView = null;
    llPrivacyPolicyView.setOnClickListener(null);
    llPrivacyPolicyView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    llChangePwdView.setOnClickListener(null);
    llChangePwdView = null;
    llProtocolView.setOnClickListener(null);
    llProtocolView = null;
  }
}
