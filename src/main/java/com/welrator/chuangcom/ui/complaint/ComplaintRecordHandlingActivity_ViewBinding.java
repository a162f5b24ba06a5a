package com.welrator.chuangcom.ui.complaint;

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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Connects ComplaintRecordHandlingActivity's annotated fields to views looked up by id, and routes
 * clicks on the back icon to onViewClicked. unbind reverses the binding by nulling the fields and
 * detaching the click listener, and it may be called only once.
 */
public class ComplaintRecordHandlingActivity_ViewBinding implements Unbinder {
  private ComplaintRecordHandlingActivity target;

  private View imgToolbarLeftView;

  @UiThread
  public ComplaintRecordHandlingActivity_ViewBinding(ComplaintRecordHandlingActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintRecordHandlingActivity_ViewBinding(final ComplaintRecordHandlingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with a message naming the field, if the id is missing or the
    // view has the wrong type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
    target.refresh_task = Utils.findRequiredViewAsType(source, R.id.refresh_task, "field 'refresh_task'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintRecordHandlingActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.tablayout = null;
    target.rv_task = null;
    target.refresh_task = null;

    // Detaching the listener stops the retained view from keeping a reference to the activity
    // through the click callback.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
