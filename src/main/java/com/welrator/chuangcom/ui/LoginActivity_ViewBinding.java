/*
 * Connects LoginActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view under the given root, assigns it to the activity's
 * field, and sends clicks on six views to onViewClicked through a debouncing listener, keeping
 * those six views in its own fields. unbind clears the activity's fields and detaches the
 * listeners, and it may run once: a second call throws IllegalStateException.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null to tell that the bindings were already cleared.
   */
  private LoginActivity target;

  /**
   * Views kept only so unbind can detach their click listeners; the two delete icons and the login
   * button have no field on the activity.
   */
  private View imgLoginComPwdLookView;
  private View tvLoginGetCodeView;
  private View tvForgetPwdView;
  private View imgLoginComDeleteView;
  private View imgLoginUserAccountDeleteView;
  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the view is missing, using the quoted description in its
    // message.
    target.rgLogin = Utils.findRequiredViewAsType(source, R.id.rg_login, "field 'rgLogin'", RadioGroup.class);
    target.rbCom = Utils.findRequiredViewAsType(source, R.id.rb_com, "field 'rbCom'", RadioButton.class);
    target.edtLoginComAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_com_account, "field 'edtLoginComAccount'", EditText.class);
    target.edtLoginComPwd = Utils.findRequiredViewAsType(source, R.id.edt_login_com_pwd, "field 'edtLoginComPwd'", EditText.class);
    View view;
    // This view is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.img_login_com_pwd_look, "field 'imgLoginComPwdLook' and method 'onViewClicked'");
    target.imgLoginComPwdLook = Utils.castView(view, R.id.img_login_com_pwd_look, "field 'imgLoginComPwdLook'", ImageView.class);
    imgLoginComPwdLookView = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoginCom = Utils.findRequiredViewAsType(source, R.id.ll_login_com, "field 'llLoginCom'", LinearLayout.class);
    target.edtLoginUserAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_user_account, "field 'edtLoginUserAccount'", EditText.class);
    target.edtLoginUserCode = Utils.findRequiredViewAsType(source, R.id.edt_login_user_code, "field 'edtLoginUserCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_get_code, "field 'tvLoginGetCode' and method 'onViewClicked'");
    target.tvLoginGetCode = Utils.castView(view, R.id.tv_login_get_code, "field 'tvLoginGetCode'", TextView.class);
    tvLoginGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLoginVisitor = Utils.findRequiredViewAsType(source, R.id.ll_login_visitor, "field 'llLoginVisitor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views bound only for the click method are found but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.img_login_com_delete, "method 'onViewClicked'");
    imgLoginComDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login_user_account_delete, "method 'onViewClicked'");
    imgLoginUserAccountDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is nulled right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgLogin = null;
    target.rbCom = null;
    target.edtLoginComAccount = null;
    target.edtLoginComPwd = null;
    target.imgLoginComPwdLook = null;
    target.llLoginCom = null;
    target.edtLoginUserAccount = null;
    target.edtLoginUserCode = null;
    target.tvLoginGetCode = null;
    target.llLoginVisitor = null;
    target.tvForgetPwd = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listeners.
    imgLoginComPwdLookView.setOnClickListener(null);
    imgLoginComPwdLookView = null;
    tvLoginGetCodeView.setOnClickListener(null);
    tvLoginGetCodeView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    imgLoginComDeleteView.setOnClickListener(null);
    imgLoginComDeleteView = null;
    imgLoginUserAccountDeleteView.setOnClickListener(null);
    imgLoginUserAccountDeleteView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
