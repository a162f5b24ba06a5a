/*
 * Connects VisitorCodeActivity to its layout. The constructor finds six required views under the
 * source view and assigns them to the activity's fields. It also gives the back icon a debouncing
 * listener that calls onViewClicked. Only that icon is kept here, so unbind can remove its
 * listener after clearing the fields; a second unbind throws.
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

public class VisitorCodeActivity_ViewBinding implements Unbinder {
  private VisitorCodeActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View imgToolbarLeftView;

  @UiThread
  public VisitorCodeActivity_ViewBinding(VisitorCodeActivity target) {
    // The decor view is the search root, so all six ids must exist in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorCodeActivity_ViewBinding(final VisitorCodeActivity target, View source) {
    this.target = target;

    View view;
    // Found once and used for both the field and the listener; the description string goes into
    // the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivVisitorCode = Utils.findRequiredViewAsType(source, R.id.iv_visitor_code, "field 'ivVisitorCode'", ImageView.class);
    target.tvCodeCorpName = Utils.findRequiredViewAsType(source, R.id.tv_code_corp_name, "field 'tvCodeCorpName'", TextView.class);
    target.tvCodeIntervieweeName = Utils.findRequiredViewAsType(source, R.id.tv_code_interviewee_name, "field 'tvCodeIntervieweeName'", TextView.class);
    target.tvCodeAddress = Utils.findRequiredViewAsType(source, R.id.tv_code_address, "field 'tvCodeAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.ivVisitorCode = null;
    target.tvCodeCorpName = null;
    target.tvCodeIntervieweeName = null;
    target.tvCodeAddress = null;

    // With its listener removed, the icon no longer calls into the activity.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
