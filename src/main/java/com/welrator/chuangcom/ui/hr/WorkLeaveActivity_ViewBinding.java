/*
 * Connects a WorkLeaveActivity's view fields to the views found under a root view, and sends
 * clicks on five of those views to the activity's onViewClicked. The constructor looks up each
 * view by id; the required lookups fail when an id is missing, and the text passed names the field
 * or method in that error. Each click listener is a DebouncingOnClickListener, which drops fast
 * repeated taps. unbind undoes everything, and it may run only once per binding.
 */
package com.welrator.chuangcom.ui.hr;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class WorkLeaveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WorkLeaveActivity target;

  /**
   * view7f0901a4 through view7f0901c0 keep the clickable views, including the three that have no
   * field on the activity, so that unbind can remove their listeners.
   */
  private View view7f0901a4;

  private View view7f0901ab;

  private View view7f0901b2;

  private View view7f0901b9;

  private View view7f0901c0;

  @UiThread
  public WorkLeaveActivity_ViewBinding(WorkLeaveActivity target) {
    // Uses the window's decor view as the root, so it only finds the views after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkLeaveActivity_ViewBinding(final WorkLeaveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    // This view is both stored on the activity and given a click listener, so it is found once and
    // then cast to ImageView.
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0901a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored on the activity and get no listener.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.leave_type_tv = Utils.findRequiredViewAsType(source, R.id.leave_type_tv, "field 'leave_type_tv'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.time_duration_tv = Utils.findRequiredViewAsType(source, R.id.time_duration_tv, "field 'time_duration_tv'", TextView.class);
    target.leave_balance_tv = Utils.findRequiredViewAsType(source, R.id.leave_balance_tv, "field 'leave_balance_tv'", TextView.class);
    target.desc_et = Utils.findRequiredViewAsType(source, R.id.desc_et, "field 'desc_et'", EditText.class);
    target.process_rv = Utils.findRequiredViewAsType(source, R.id.process_rv, "field 'process_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    view7f0901ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // leave_type_ll gets a click listener only; the reference kept here is the only one held to
    // it.
    view = Utils.findRequiredView(source, R.id.leave_type_ll, "method 'onViewClicked'");
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_ll, "method 'onViewClicked'");
    view7f0901b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_ll, "method 'onViewClicked'");
    view7f0901c0 = view;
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
    WorkLeaveActivity target = this.target;
    // A second unbind fails fast instead of clearing an already cleared activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its views once it is destroyed.
    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.leave_type_tv = null;
    target.start_time_tv = null;
    target.end_time_tv = null;
    target.time_duration_tv = null;
    target.leave_balance_tv = null;
    target.desc_et = null;
    target.process_rv = null;
    target.submit_tv = null;

    // Removing the listeners breaks the link from each view to the anonymous listener, which holds
    // the activity.
    view7f0901a4.setOnClickListener(null);
    view7f0901a4 = null;
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f0901c0.setOnClickListener(null);
    view7f0901c0 = null;
  }
}
