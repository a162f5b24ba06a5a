/*
 * Connects a WorkOtherActivity's view fields to the views found under a root view, and sends
 * clicks on five views to the activity's onViewClicked. In the constructor, each view is either
 * only stored on the activity, only given a click listener, or both; the text passed to each
 * lookup names that use in the error for a missing id. Clicks go through
 * DebouncingOnClickListener, which drops fast repeated taps. unbind clears every field and
 * listener set here, and a second call throws.
 */
package com.welrator.chuangcom.ui.hr;

import android.view.View;
import android.widget.EditText;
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

public class WorkOtherActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null marks the binding as already cleared.
   */
  private WorkOtherActivity target;

  /**
   * view7f0902b1 through view7f0902cd keep each clickable view, so unbind can detach its listener
   * even when the activity has no field for it.
   */
  private View view7f0902b1;

  private View view7f0902b8;

  private View view7f0902bf;

  private View view7f0902c6;

  private View view7f0902cd;

  @UiThread
  public WorkOtherActivity_ViewBinding(WorkOtherActivity target) {
    // The decor view is used as the lookup root, so this form works only after the activity's
    // content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOtherActivity_ViewBinding(final WorkOtherActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar back view is looked up once, then both cast to ImageView for the field and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and type-checked in one call and get no listener.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.process_rv = Utils.findRequiredViewAsType(source, R.id.process_rv, "field 'process_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    view7f0902b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // trip_pic_rv, location_ll, location_et, desc_tv and pic_flag_tv are stored on the activity
    // but receive no click handling here.
    target.trip_pic_rv = Utils.findRequiredViewAsType(source, R.id.trip_pic_rv, "field 'trip_pic_rv'", RecyclerView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    // overtime_type_ll is both a LinearLayout field and a click source, unlike the two time rows
    // below, which are click sources only.
    view = Utils.findRequiredView(source, R.id.overtime_type_ll, "field 'overtime_type_ll' and method 'onViewClicked'");
    target.overtime_type_ll = Utils.castView(view, R.id.overtime_type_ll, "field 'overtime_type_ll'", LinearLayout.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.overtime_type_tv = Utils.findRequiredViewAsType(source, R.id.overtime_type_tv, "field 'overtime_type_tv'", TextView.class);
    target.time_duration_tv = Utils.findRequiredViewAsType(source, R.id.time_duration_tv, "field 'time_duration_tv'", TextView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.location_ll = Utils.findRequiredViewAsType(source, R.id.location_ll, "field 'location_ll'", LinearLayout.class);
    target.location_et = Utils.findRequiredViewAsType(source, R.id.location_et, "field 'location_et'", EditText.class);
    target.desc_et = Utils.findRequiredViewAsType(source, R.id.desc_et, "field 'desc_et'", EditText.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
    target.pic_flag_tv = Utils.findRequiredViewAsType(source, R.id.pic_flag_tv, "field 'pic_flag_tv'", TextView.class);
    // The end-time row is bound before the start-time row; each has its own listener and saved
    // view, so the order does not matter.
    view = Utils.findRequiredView(source, R.id.end_time_ll, "method 'onViewClicked'");
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_ll, "method 'onViewClicked'");
    view7f0902cd = view;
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
    WorkOtherActivity target = this.target;
    // An IllegalStateException signals a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared in the same set that the constructor assigned.
    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.process_rv = null;
    target.submit_tv = null;
    target.trip_pic_rv = null;
    target.start_time_tv = null;
    target.end_time_tv = null;
    target.overtime_type_ll = null;
    target.overtime_type_tv = null;
    target.time_duration_tv = null;
    target.location_tv = null;
    target.location_ll = null;
    target.location_et = null;
    target.desc_et = null;
    target.desc_tv = null;
    target.pic_flag_tv = null;

    // Detaching the listeners removes each view's link to the anonymous listener that holds the
    // activity.
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
  }
}
