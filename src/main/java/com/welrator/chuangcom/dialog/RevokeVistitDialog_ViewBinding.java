/*
 * ButterKnife binder for RevokeVistitDialog. It fills messageTv and wires the confirm and
 * cancel-revoke buttons to the dialog's onViewClicked. It keeps those two views so unbind can
 * detach their listeners and clear the field.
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

public class RevokeVistitDialog_ViewBinding implements Unbinder {
  private RevokeVistitDialog target;

  private View confirmView;

  private View cancelRevokeView;

  /**
   * Convenience form that binds against the window's decor view. The dialog's own bind(this, view)
   * call reaches the two-argument constructor instead.
   */
  @UiThread
  public RevokeVistitDialog_ViewBinding(RevokeVistitDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevokeVistitDialog_ViewBinding(RevokeVistitDialog target, View source) {
    this.target = target;

    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTv'", TextView.class);
    View view;
    // Confirm is wired for its click only, so no dialog field receives it. A missing id throws
    // from findRequiredView.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_revoke, "method 'onViewClicked'");
    cancelRevokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevokeVistitDialog target = this.target;
    // Reading target into a local first lets this check reject a second unbind with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelRevokeView.setOnClickListener(null);
    cancelRevokeView = null;
  }
}
