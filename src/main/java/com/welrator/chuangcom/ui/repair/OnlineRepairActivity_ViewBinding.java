/*
 * Connects OnlineRepairActivity's annotated fields to its layout. Clicks on the back icon, the
 * toolbar right label and the start-repair button all go to onViewClicked, which switches on the
 * clicked id. The constructor assigns each required view and attaches the listeners. unbind clears
 * the five fields and detaches the three listeners.
 */
package com.welrator.chuangcom.ui.repair;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class OnlineRepairActivity_ViewBinding implements Unbinder {
  private OnlineRepairActivity target;

  /**
   * These three fields hold the clickable views so that unbind can detach their listeners. Each is
   * set in the constructor next to its activity field.
   */
  private View view2131296732;

  private View view2131297395;

  private View view2131296743;

  @UiThread
  public OnlineRepairActivity_ViewBinding(OnlineRepairActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineRepairActivity_ViewBinding(final OnlineRepairActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup reports the field description when the id is missing from the layout or
    // the view has the wrong type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar right label gets a listener whatever the user type;
    // OnlineRepairActivity.onViewClicked decides whether it navigates.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onViewClicked'");
    target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repair_rv = Utils.findRequiredViewAsType(source, R.id.repair_rv, "field 'repair_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.initiate_repair_ll, "field 'initiate_repair_ll' and method 'onViewClicked'");
    target.initiate_repair_ll = Utils.castView(view, R.id.initiate_repair_ll, "field 'initiate_repair_ll'", LinearLayout.class);
    view2131296743 = view;
    // All three listeners share onViewClicked. A new clickable id therefore needs a case there as
    // well as a binding here, otherwise it falls to the default branch and does nothing.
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
    OnlineRepairActivity target = this.target;
    // Calling unbind twice throws. The target reference is cleared before the fields, so any later
    // call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.tv_toolbar_right = null;
    target.repair_rv = null;
    target.initiate_repair_ll = null;

    // Removing the listeners drops their references to the activity, and each view field is then
    // nulled.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
  }
}
