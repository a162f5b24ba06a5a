/*
 * Connects the complaint detail layout to ComplaintDetailActivity. The two-argument constructor
 * looks up each required view under a root view and stores it in the activity field. Each
 * clickable view is fetched untyped first, cast into its field, and kept in a private field so a
 * listener can be attached now and removed later. unbind reads the stored target to detect a
 * repeat call, nulls the activity's view fields, and then detaches listeners through the kept
 * references.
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

/**
 * Binds ComplaintDetailActivity's views and routes four click targets to its onViewClicked. It
 * must be built on the UI thread after the layout is set. unbind may be called only once.
 */
public class ComplaintDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private ComplaintDetailActivity target;

  /**
   * The four click-bearing views are kept so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View imgToolbarLeftView;

  private View nextStepLeftView;

  private View nextStepRightView;

  private View complaintPhoneTvView;

  @UiThread
  public ComplaintDetailActivity_ViewBinding(ComplaintDetailActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content is
    // found, but only once the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDetailActivity_ViewBinding(final ComplaintDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the untyped reference is cast into the field and also kept
    // for unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing,
    // so a layout without any of these views fails here at bind time rather than on first use.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a type mismatch in the layout also
    // fails at bind time.
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // The debounced listener passes the clicked view, so the single onViewClicked can switch on
    // its id to tell the four targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both picture lists are bound without listeners. Only the back icon, the two step buttons
    // and the phone number take clicks here.
    target.complaint_pic_rv = Utils.findRequiredViewAsType(source, R.id.complaint_pic_rv, "field 'complaint_pic_rv'", RecyclerView.class);
    target.complaint_feedback_pic_rv = Utils.findRequiredViewAsType(source, R.id.complaint_feedback_pic_rv, "field 'complaint_feedback_pic_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next_step_left_tv, "field 'nextStepLeft' and method 'onViewClicked'");
    target.nextStepLeft = Utils.castView(view, R.id.next_step_left_tv, "field 'nextStepLeft'", TextView.class);
    nextStepLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step_right_tv, "field 'nextStepRight' and method 'onViewClicked'");
    target.nextStepRight = Utils.castView(view, R.id.next_step_right_tv, "field 'nextStepRight'", TextView.class);
    nextStepRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the id differ here; the quoted description is used only in the error
    // message when the lookup fails.
    target.tv_complaint_status = Utils.findRequiredViewAsType(source, R.id.complaint_status_tv, "field 'tv_complaint_status'", TextView.class);
    target.complaint_num_tv = Utils.findRequiredViewAsType(source, R.id.complaint_num_tv, "field 'complaint_num_tv'", TextView.class);
    target.complaint_time_tv = Utils.findRequiredViewAsType(source, R.id.complaint_time_tv, "field 'complaint_time_tv'", TextView.class);
    target.complaint_type_tv = Utils.findRequiredViewAsType(source, R.id.complaint_type_tv, "field 'complaint_type_tv'", TextView.class);
    target.complaint_person_tv = Utils.findRequiredViewAsType(source, R.id.complaint_person_tv, "field 'complaint_person_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complaint_phone_tv, "field 'complaint_phone_tv' and method 'onViewClicked'");
    target.complaint_phone_tv = Utils.castView(view, R.id.complaint_phone_tv, "field 'complaint_phone_tv'", TextView.class);
    complaintPhoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.complaint_location_tv = Utils.findRequiredViewAsType(source, R.id.complaint_location_tv, "field 'complaint_location_tv'", TextView.class);
    target.complaint_object_tv = Utils.findRequiredViewAsType(source, R.id.complaint_object_tv, "field 'complaint_object_tv'", TextView.class);
    target.complaint_desc_tv = Utils.findRequiredViewAsType(source, R.id.complaint_desc_tv, "field 'complaint_desc_tv'", TextView.class);
    target.complaint_depart_tv = Utils.findRequiredViewAsType(source, R.id.complaint_depart_tv, "field 'complaint_depart_tv'", TextView.class);
    target.complaint_result_tv = Utils.findRequiredViewAsType(source, R.id.complaint_result_tv, "field 'complaint_result_tv'", TextView.class);
    target.feedback_ll = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedback_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintDetailActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so those fields no longer
    // reach the layout after unbind.
    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.complaint_pic_rv = null;
    target.complaint_feedback_pic_rv = null;
    target.nextStepLeft = null;
    target.nextStepRight = null;
    target.tv_complaint_status = null;
    target.complaint_num_tv = null;
    target.complaint_time_tv = null;
    target.complaint_type_tv = null;
    target.complaint_person_tv = null;
    target.complaint_phone_tv = null;
    target.complaint_location_tv = null;
    target.complaint_object_tv = null;
    target.complaint_desc_tv = null;
    target.complaint_depart_tv = null;
    target.complaint_result_tv = null;
    target.feedback_ll = null;

    // Listeners are cleared through the kept views because the activity fields above are already
    // null; each anonymous listener still refers to the activity as its target until removed.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    nextStepLeftView.setOnClickListener(null);
    nextStepLeftView = null;
    nextStepRightView.setOnClickListener(null);
    nextStepRightView = null;
    complaintPhoneTvView.setOnClickListener(null);
    complaintPhoneTvView = null;
  }
}
