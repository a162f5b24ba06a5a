/*
 * Wires ComlpaintCommentActivity's views and clicks to its fields and to onViewClicked. The
 * constructor looks up each view by id under a root view and stores it in the activity. It gives
 * the back icon, submit_tv and jump_tv a debounced listener that forwards the clicked view. The
 * clickable views are also kept here so unbind can detach those listeners and drop every
 * reference. findRequiredView throws when an id is missing from the layout, so the right layout
 * must already be set.
 */
package com.welrator.chuangcom.ui.complaint;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class ComlpaintCommentActivity_ViewBinding implements Unbinder {
  private ComlpaintCommentActivity target;

  private View view7f0901dc;

  private View view7f0903d3;

  private View view7f09021c;

  @UiThread
  public ComlpaintCommentActivity_ViewBinding(ComlpaintCommentActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run first, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComlpaintCommentActivity_ViewBinding(final ComlpaintCommentActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0901dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commnent_desc = Utils.findRequiredViewAsType(source, R.id.commnent_desc, "field 'commnent_desc'", TextView.class);
    target.repair_rb = Utils.findRequiredViewAsType(source, R.id.repair_rb, "field 'repair_rb'", RatingBar.class);
    // jump_tv has no field in the activity, so only its view and listener are kept.
    view = Utils.findRequiredView(source, R.id.jump_tv, "method 'onViewClicked'");
    view7f09021c = view;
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
    ComlpaintCommentActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.submit_tv = null;
    target.commnent_desc = null;
    target.repair_rb = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes after unbinding.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f09021c.setOnClickListener(null);
    view7f09021c = null;
  }
}
