/*
 * Connects RepairReportActivity to its layout: each annotated field is filled with the view that
 * has the matching ID. Taps on the back button and the submit button both go to the one
 * onViewClicked method, which tells them apart by view ID. unbind nulls all twelve fields, removes
 * both click listeners and may run only once.
 */
package com.welrator.chuangcom.ui.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class RepairReportActivity_ViewBinding implements Unbinder {
  private RepairReportActivity target;

  private View imgToolbarLeftView;

  private View submitTvView;

  @UiThread
  public RepairReportActivity_ViewBinding(RepairReportActivity target) {
    // With no root given, views are searched under the window's decor view, so this constructor
    // needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairReportActivity_ViewBinding(final RepairReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the ID is missing or the view has
    // a different type, so the layout must contain every ID bound here.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast, stored, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // The debouncing listener drops rapid repeat taps, so one tap on back calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is bound the same way. With its debounced listener, a quick double tap
    // does not start a second upload or a second report post.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are plain bindings with no listener; the cost views are bound even when
    // costType later hides their block, so checkData can always read their visibility and text.
    target.repair_result_et = Utils.findRequiredViewAsType(source, R.id.repair_result_et, "field 'repair_result_et'", EditText.class);
    target.repair_fault_reason_et = Utils.findRequiredViewAsType(source, R.id.repair_fault_reason_et, "field 'repair_fault_reason_et'", EditText.class);
    target.repair_result_ll = Utils.findRequiredViewAsType(source, R.id.repair_result_ll, "field 'repair_result_ll'", LinearLayout.class);
    target.repair_fault_reason_ll = Utils.findRequiredViewAsType(source, R.id.repair_fault_reason_ll, "field 'repair_fault_reason_ll'", LinearLayout.class);
    target.labor_cost_ll = Utils.findRequiredViewAsType(source, R.id.labor_cost_ll, "field 'labor_cost_ll'", LinearLayout.class);
    target.material_cost_ll = Utils.findRequiredViewAsType(source, R.id.material_cost_ll, "field 'material_cost_ll'", LinearLayout.class);
    target.repair_cost_ll = Utils.findRequiredViewAsType(source, R.id.repair_cost_ll, "field 'repair_cost_ll'", LinearLayout.class);
    target.labor_cost_et = Utils.findRequiredViewAsType(source, R.id.labor_cost_et, "field 'labor_cost_et'", EditText.class);
    target.material_cost_et = Utils.findRequiredViewAsType(source, R.id.material_cost_et, "field 'material_cost_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairReportActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.submit_tv = null;
    target.repair_result_et = null;
    target.repair_fault_reason_et = null;
    target.repair_result_ll = null;
    target.repair_fault_reason_ll = null;
    target.labor_cost_ll = null;
    target.material_cost_ll = null;
    target.repair_cost_ll = null;
    target.labor_cost_et = null;
    target.material_cost_et = null;

    // The listeners are removed after the fields are cleared, using the views stored in the
    // constructor, because the activity's own fields are null by this point.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
