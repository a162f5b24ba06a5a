/*
 * Connects ComplaintActivity's fields to the views of its layout. Clicks on the back icon and
 * initiate_repair_ll go to onViewClicked through debounced listeners. Those two clickable views
 * are also kept here so unbind can remove their listeners. unbind then nulls every bound field and
 * the target, and throws if it is called a second time.
 */
package com.welrator.chuangcom.ui.complaint;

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

public class ComplaintActivity_ViewBinding implements Unbinder {
  private ComplaintActivity target;

  private View view7f0901dc;

  private View view7f0901e7;

  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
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
    // repair_rv gets no click listener here; item taps arrive through the adapter listener set in
    // initRv.
    target.repair_rv = Utils.findRequiredViewAsType(source, R.id.repair_rv, "field 'repair_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.initiate_repair_ll, "field 'initiate_repair_ll' and method 'onViewClicked'");
    target.initiate_repair_ll = Utils.castView(view, R.id.initiate_repair_ll, "field 'initiate_repair_ll'", LinearLayout.class);
    view7f0901e7 = view;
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
    ComplaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.repair_rv = null;
    target.initiate_repair_ll = null;

    // Detaching the listeners keeps the views from holding the activity after unbinding.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0901e7.setOnClickListener(null);
    view7f0901e7 = null;
  }
}
