/*
 * Connects ComplaintDealResultActivity's view fields to the views with matching ids and routes
 * clicks on the back icon and submit button to its onViewClicked. The constructor must run before
 * the activity touches those fields. unbind reverses the work, nulling the fields and detaching
 * both click listeners, and may run only once per binding.
 */
package com.welrator.chuangcom.ui.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class ComplaintDealResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private ComplaintDealResultActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View imgToolbarLeftView;

  private View submitTvView;

  @UiThread
  public ComplaintDealResultActivity_ViewBinding(ComplaintDealResultActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDealResultActivity_ViewBinding(final ComplaintDealResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // findRequiredView throws when the id is missing, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // DebouncingOnClickListener drops clicks that follow one too closely, which limits repeated
    // submissions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deal_result_et = Utils.findRequiredViewAsType(source, R.id.deal_result_et, "field 'deal_result_et'", EditText.class);
    target.desc_length_tv = Utils.findRequiredViewAsType(source, R.id.desc_length_tv, "field 'desc_length_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDealResultActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.submit_tv = null;
    target.deal_result_et = null;
    target.desc_length_tv = null;

    // Removing the listeners stops these views from holding callbacks that reference the activity.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
