/*
 * Binds the report form's views to fields on ReportFormActivity and sends clicks on four of them
 * to its single onViewClicked method, then undoes all of this in unbind. The constructor looks up
 * each view by id under a source view and casts it to the field's declared type. The four
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the activity's fields are nulled. unbind works once; a second call throws because target
 * has already been cleared.
 */
package com.welrator.chuangcom.ui.repair;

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

public class ReportFormActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set in the constructor, and unbind nulls it, which
   * also serves as the marker that bindings are gone.
   */
  private ReportFormActivity target;

  /**
   * Clickable view is held here as well as on the activity, so unbind can still remove its
   * listener after the activity's field is cleared.
   */
  private View view7f0901dc;

  private View view7f0903d3;

  private View view7f090350;

  private View view7f09004e;

  @UiThread
  public ReportFormActivity_ViewBinding(ReportFormActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must already be in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportFormActivity_ViewBinding(final ReportFormActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // One lookup serves both the field cast and the listener. The description string goes into the
    // exception thrown when the id is missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0901dc = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread re-enables it, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same method, which must tell the views apart by the
        // clicked view's id.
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
    target.report_desc_et = Utils.findRequiredViewAsType(source, R.id.report_desc_et, "field 'report_desc_et'", EditText.class);
    target.desc_length_tv = Utils.findRequiredViewAsType(source, R.id.desc_length_tv, "field 'desc_length_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_reason_ll, "field 'report_reason_ll' and method 'onViewClicked'");
    target.report_reason_ll = Utils.castView(view, R.id.report_reason_ll, "field 'report_reason_ll'", LinearLayout.class);
    view7f090350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.report_desc_ll = Utils.findRequiredViewAsType(source, R.id.report_desc_ll, "field 'report_desc_ll'", LinearLayout.class);
    target.reporter_rv = Utils.findRequiredViewAsType(source, R.id.reporter_rv, "field 'reporter_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_report_person_iv, "field 'add_report_person_iv' and method 'onViewClicked'");
    target.add_report_person_iv = Utils.castView(view, R.id.add_report_person_iv, "field 'add_report_person_iv'", ImageView.class);
    view7f09004e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.report_reason_tv = Utils.findRequiredViewAsType(source, R.id.report_reason_tv, "field 'report_reason_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so an unbind that fails partway still counts as done.
    this.target = null;

    // Dropping these references keeps the activity's views from being held through its fields
    // after unbinding.
    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.submit_tv = null;
    target.report_desc_et = null;
    target.desc_length_tv = null;
    target.report_reason_ll = null;
    target.report_desc_ll = null;
    target.reporter_rv = null;
    target.add_report_person_iv = null;
    target.report_reason_tv = null;

    // Listeners are removed through the references kept here because the activity's own fields
    // were just nulled.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f09004e.setOnClickListener(null);
    view7f09004e = null;
  }
}
