/*
 * Wires UserInfoActivity's annotated fields and click handler to its layout. The constructor finds
 * each view by id in the source view and assigns it into the activity's package-visible fields. It
 * gives the header image, toolbar back button and call row a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of it and may run only once.
 */
package com.welrator.chuangcom.ui.structure;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.RoundImage;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Kept only so unbind can detach the listener; these three views are the ones that received
   * listeners.
   */
  private View headerIvView;

  private View imgToolbarLeftView;

  private View callUpLlView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // An activity binding searches from the window's decor view, which contains the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // The findRequired helpers throw IllegalStateException naming the quoted field when the id is
    // absent or the view has the wrong type, so a mismatched layout fails at bind time.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_iv, "field 'header_iv' and method 'onViewClicked'");
    target.header_iv = Utils.castView(view, R.id.header_iv, "field 'header_iv'", RoundImage.class);
    headerIvView = view;
    // DebouncingOnClickListener ignores further clicks until the previous click's re-enable runs
    // on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_chinise_name = Utils.findRequiredViewAsType(source, R.id.user_chinise_name, "field 'user_chinise_name'", TextView.class);
    target.user_english_name = Utils.findRequiredViewAsType(source, R.id.user_english_name, "field 'user_english_name'", TextView.class);
    target.user_depart = Utils.findRequiredViewAsType(source, R.id.user_depart, "field 'user_depart'", TextView.class);
    target.user_position = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'user_position'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_up_ll, "method 'onViewClicked'");
    callUpLlView = view;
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
    UserInfoActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.header_iv = null;
    target.user_chinise_name = null;
    target.user_english_name = null;
    target.user_depart = null;
    target.user_position = null;
    target.user_phone = null;

    // Listeners are removed so the views no longer hold references back into the activity.
    headerIvView.setOnClickListener(null);
    headerIvView = null;
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    callUpLlView.setOnClickListener(null);
    callUpLlView = null;
  }
}
