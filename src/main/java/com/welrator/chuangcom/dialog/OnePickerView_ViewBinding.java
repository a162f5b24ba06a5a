/*
 * Connects OnePickerView to its layout: it looks up the WheelView and title fields, makes the
 * confirm view call submit and makes the cancel view call cancel. Both click views are held so
 * that unbind can remove their listeners. unbind also clears the two fields and throws if it runs
 * a second time.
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
import com.welrator.wheelview.WheelView;

public class OnePickerView_ViewBinding implements Unbinder {
  private OnePickerView target;

  private View view7f09009a;

  private View view7f090091;

  @UiThread
  public OnePickerView_ViewBinding(OnePickerView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has the wrong type, so binding fails
    // before the constructor goes on to use wheelView.
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelView'", WheelView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'submit'");
    view7f09009a = view;
    // Debouncing drops a click that lands before the previous one has been processed, so a double
    // tap does not run submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePickerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelView = null;
    target.title = null;

    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
