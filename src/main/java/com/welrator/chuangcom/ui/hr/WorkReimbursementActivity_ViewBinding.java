/*
 * Uses Butterknife to connect WorkReimbursementActivity's annotated fields and click handler to
 * the views in its layout. The constructor looks up each required view by id, stores it in the
 * matching field, and sends clicks on the toolbar back button, the submit button and the add-row
 * button to onViewClicked through debouncing listeners. unbind undoes this by clearing the fields
 * and removing the listeners.
 */
package com.welrator.chuangcom.ui.hr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class WorkReimbursementActivity_ViewBinding implements Unbinder {
  private WorkReimbursementActivity target;

  private View imgToolbarLeftView;

  private View submitTvView;

  private View addReimburshTvView;

  @UiThread
  public WorkReimbursementActivity_ViewBinding(WorkReimbursementActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkReimbursementActivity_ViewBinding(final WorkReimbursementActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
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
    target.total_price_tv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'total_price_tv'", TextView.class);
    target.reimburse_rv = Utils.findRequiredViewAsType(source, R.id.reimburse_rv, "field 'reimburse_rv'", RecyclerView.class);
    target.process_rv = Utils.findRequiredViewAsType(source, R.id.process_rv, "field 'process_rv'", RecyclerView.class);
    // The add-row button has no field in the activity and is found here only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.add_reimbursh_tv, "method 'onViewClicked'");
    addReimburshTvView = view;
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
    WorkReimbursementActivity target = this.target;
    // A second unbind call fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.submit_tv = null;
    target.total_price_tv = null;
    target.reimburse_rv = null;
    target.process_rv = null;

    // The listeners are removed so the views no longer hold the activity through them.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    addReimburshTvView.setOnClickListener(null);
    addReimburshTvView = null;
  }
}
