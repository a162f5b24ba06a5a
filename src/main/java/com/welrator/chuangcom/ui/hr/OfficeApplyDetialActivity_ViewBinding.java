/*
 * Binds the views of an activity's layout to that activity's fields and routes clicks on four of
 * them to its single onViewClicked handler, then undoes all of this in unbind. The constructor
 * finds each view under a root view, casts it, stores it on the target and, for the clickable
 * ones, keeps its own reference so unbind can detach the listener later. Construction must come
 * first; unbind is then allowed once, and a second call throws.
 */
package com.welrator.chuangcom.ui.hr;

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

/**
 * Holds the bound activity until unbind; a null target is what marks the bindings as already
 * cleared.
 */
public class OfficeApplyDetialActivity_ViewBinding implements Unbinder {
  private OfficeApplyDetialActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the three fields below
   * serve the same purpose for the other clickable views.
   */
  private View view7f0901dc;

  private View view7f0903d3;

  private View view7f090288;

  private View view7f090289;

  @UiThread
  public OfficeApplyDetialActivity_ViewBinding(OfficeApplyDetialActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be in the window
    // when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeApplyDetialActivity_ViewBinding(final OfficeApplyDetialActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing or of the wrong
    // type, naming both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0901dc = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the four clickable views calls the same handler with itself as the argument, so
        // the activity tells them apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one call; views bound this way get no listener, so no separate reference
    // is kept for them.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom_bar_ll = Utils.findRequiredViewAsType(source, R.id.bottom_bar_ll, "field 'bottom_bar_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next_step_left_tv, "field 'nextStepLeft' and method 'onViewClicked'");
    target.nextStepLeft = Utils.castView(view, R.id.next_step_left_tv, "field 'nextStepLeft'", TextView.class);
    view7f090288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_right_tv, "field 'nextStepRight' and method 'onViewClicked'");
    target.nextStepRight = Utils.castView(view, R.id.next_step_right_tv, "field 'nextStepRight'", TextView.class);
    view7f090289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display fields only; each is still required, so a layout lacking any
    // one of these IDs fails here.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.department_tv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'department_tv'", TextView.class);
    target.position_tv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'position_tv'", TextView.class);
    target.status_iv = Utils.findRequiredViewAsType(source, R.id.status_iv, "field 'status_iv'", ImageView.class);
    target.header_iv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'header_iv'", ImageView.class);
    target.common_ll = Utils.findRequiredViewAsType(source, R.id.common_ll, "field 'common_ll'", LinearLayout.class);
    target.buka_ll = Utils.findRequiredViewAsType(source, R.id.buka_ll, "field 'buka_ll'", LinearLayout.class);
    target.common_type_ll = Utils.findRequiredViewAsType(source, R.id.common_type_ll, "field 'common_type_ll'", LinearLayout.class);
    target.common_type_desc = Utils.findRequiredViewAsType(source, R.id.common_type_desc, "field 'common_type_desc'", TextView.class);
    target.common_type_tv = Utils.findRequiredViewAsType(source, R.id.common_type_tv, "field 'common_type_tv'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.duration_desc_tv = Utils.findRequiredViewAsType(source, R.id.duration_desc_tv, "field 'duration_desc_tv'", TextView.class);
    target.duration_tv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'duration_tv'", TextView.class);
    target.buka_time_tv = Utils.findRequiredViewAsType(source, R.id.buka_time_tv, "field 'buka_time_tv'", TextView.class);
    target.buka_reason_tv = Utils.findRequiredViewAsType(source, R.id.buka_reason_tv, "field 'buka_reason_tv'", TextView.class);
    target.buka_ceil_tv = Utils.findRequiredViewAsType(source, R.id.buka_ceil_tv, "field 'buka_ceil_tv'", TextView.class);
    target.reimbursh_rv = Utils.findRequiredViewAsType(source, R.id.reimbursh_rv, "field 'reimbursh_rv'", RecyclerView.class);
    target.common_reason_desc = Utils.findRequiredViewAsType(source, R.id.common_reason_desc, "field 'common_reason_desc'", TextView.class);
    target.common_reason_tv = Utils.findRequiredViewAsType(source, R.id.common_reason_tv, "field 'common_reason_tv'", TextView.class);
    target.process_rv = Utils.findRequiredViewAsType(source, R.id.process_rv, "field 'process_rv'", RecyclerView.class);
    target.common_pic_ll = Utils.findRequiredViewAsType(source, R.id.common_pic_ll, "field 'common_pic_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the field nulling below can
    // still run after the instance is marked unbound.
    OfficeApplyDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding its views after unbinding.
    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.submit_tv = null;
    target.bottom_bar_ll = null;
    target.nextStepLeft = null;
    target.nextStepRight = null;
    target.name_tv = null;
    target.department_tv = null;
    target.position_tv = null;
    target.status_iv = null;
    target.header_iv = null;
    target.common_ll = null;
    target.buka_ll = null;
    target.common_type_ll = null;
    target.common_type_desc = null;
    target.common_type_tv = null;
    target.start_time_tv = null;
    target.end_time_tv = null;
    target.duration_desc_tv = null;
    target.duration_tv = null;
    target.buka_time_tv = null;
    target.buka_reason_tv = null;
    target.buka_ceil_tv = null;
    target.reimbursh_rv = null;
    target.common_reason_desc = null;
    target.common_reason_tv = null;
    target.process_rv = null;
    target.common_pic_ll = null;

    // Each anonymous listener captures the target, so it must be detached; otherwise the view
    // would keep a reference to the activity.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f090288.setOnClickListener(null);
    view7f090288 = null;
    view7f090289.setOnClickListener(null);
    view7f090289 = null;
  }
}
