/*
 * Binds GetCodeActivity's toolbar title, phone label, six code inputs, get-code button and back
 * icon. Only the button and the back icon get click listeners, and both forward to the activity's
 * onViewClicked. unbind clears every field it set and removes both listeners, and it throws if
 * called a second time.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class GetCodeActivity_ViewBinding implements Unbinder {
  private GetCodeActivity target;

  /**
   * Holds the two views that received listeners, so unbind can remove them.
   */
  private View view7f09009f;

  private View view7f0901dc;

  @UiThread
  public GetCodeActivity_ViewBinding(GetCodeActivity target) {
    // The decor view serves as the search root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCodeActivity_ViewBinding(final GetCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or its type does not match, so the layout must
    // provide all six code boxes.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvSendCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_send_code_phone, "field 'tvSendCodePhone'", TextView.class);
    target.etFirst = Utils.findRequiredViewAsType(source, R.id.et_first, "field 'etFirst'", EditText.class);
    target.etSecond = Utils.findRequiredViewAsType(source, R.id.et_second, "field 'etSecond'", EditText.class);
    target.etThird = Utils.findRequiredViewAsType(source, R.id.et_third, "field 'etThird'", EditText.class);
    target.etFourth = Utils.findRequiredViewAsType(source, R.id.et_fourth, "field 'etFourth'", EditText.class);
    target.etFive = Utils.findRequiredViewAsType(source, R.id.et_five, "field 'etFive'", EditText.class);
    target.etSix = Utils.findRequiredViewAsType(source, R.id.et_six, "field 'etSix'", EditText.class);
    // The button is both stored in a field and wired to the click handler.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    view7f09009f = view;
    // The debouncing listener ignores a second click while the first is still being handled, so
    // only one code request is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0901dc = view;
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
    GetCodeActivity target = this.target;
    // Calling unbind again throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the activity no longer references these views.
    target.tvToolbarTitle = null;
    target.tvSendCodePhone = null;
    target.etFirst = null;
    target.etSecond = null;
    target.etThird = null;
    target.etFourth = null;
    target.etFive = null;
    target.etSix = null;
    target.btnGetCode = null;
    target.imgToolbarLeft = null;

    // Each listener captures the activity, so it is removed before its view reference is cleared.
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
  }
}
