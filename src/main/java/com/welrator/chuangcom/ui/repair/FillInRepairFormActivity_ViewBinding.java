/*
 * Connects FillInRepairFormActivity to its layout. The constructor looks up each required view
 * under a root view and stores it in the activity's field. It also attaches debounced click
 * listeners to the toolbar back icon, the submit button and the time row, all routed to
 * onViewClicked. unbind reverses this by nulling every field and removing the listeners, and it
 * may run only once per binding.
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
import com.google.android.material.tabs.TabLayout;

public class FillInRepairFormActivity_ViewBinding implements Unbinder {
  private FillInRepairFormActivity target;

  /**
   * Keeps the three clickable views so that unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View view7f0901dc;

  private View view7f0903d3;

  private View view7f090397;

  @UiThread
  public FillInRepairFormActivity_ViewBinding(FillInRepairFormActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInRepairFormActivity_ViewBinding(final FillInRepairFormActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field, when an id is missing or the view has the
    // wrong type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The view is found as a plain View first and then cast, because the same view is also kept
    // for removing its listener later.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0901dc = view;
    // Debouncing drops repeated clicks in quick succession, so a double tap triggers onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.repair_type_rv = Utils.findRequiredViewAsType(source, R.id.repair_type_rv, "field 'repair_type_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repair_desc_et = Utils.findRequiredViewAsType(source, R.id.repair_desc_et, "field 'repair_desc_et'", EditText.class);
    target.repair_adress_et = Utils.findRequiredViewAsType(source, R.id.repair_adress_et, "field 'repair_adress_et'", EditText.class);
    target.desc_length_tv = Utils.findRequiredViewAsType(source, R.id.desc_length_tv, "field 'desc_length_tv'", TextView.class);
    target.repair_time_tv = Utils.findRequiredViewAsType(source, R.id.repair_time_tv, "field 'repair_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_repair_time_ll, "field 'select_repair_time_ll' and method 'onViewClicked'");
    target.select_repair_time_ll = Utils.castView(view, R.id.select_repair_time_ll, "field 'select_repair_time_ll'", LinearLayout.class);
    view7f090397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stays a plain View because the activity only changes its visibility.
    target.select_repair_time_v = Utils.findRequiredView(source, R.id.select_repair_time_v, "field 'select_repair_time_v'");
    target.contact_phone_et = Utils.findRequiredViewAsType(source, R.id.contact_phone_et, "field 'contact_phone_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInRepairFormActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.tablayout = null;
    target.repair_type_rv = null;
    target.submit_tv = null;
    target.repair_desc_et = null;
    target.repair_adress_et = null;
    target.desc_length_tv = null;
    target.repair_time_tv = null;
    target.select_repair_time_ll = null;
    target.select_repair_time_v = null;
    target.contact_phone_et = null;

    // The listeners capture target, so removing them drops the remaining references to the
    // activity from these views.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
  }
}
