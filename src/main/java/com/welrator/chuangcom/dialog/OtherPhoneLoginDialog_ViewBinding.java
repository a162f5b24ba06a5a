/*
 * Connects OtherPhoneLoginDialog to its views: it looks up the message TextView and makes the
 * confirm view call onViewClicked. The one-argument constructor searches the dialog window's decor
 * view, so the content view must already be set or the required lookups throw. unbind detaches the
 * listener and throws on a second call.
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

public class OtherPhoneLoginDialog_ViewBinding implements Unbinder {
  private OtherPhoneLoginDialog target;

  private View view7f09009a;

  @UiThread
  public OtherPhoneLoginDialog_ViewBinding(OtherPhoneLoginDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherPhoneLoginDialog_ViewBinding(OtherPhoneLoginDialog target, View source) {
    this.target = target;

    View view;
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    view7f09009a = view;
    // The clicked view itself is passed on, because onViewClicked picks its branch by view id.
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
    OtherPhoneLoginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTv = null;

    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
