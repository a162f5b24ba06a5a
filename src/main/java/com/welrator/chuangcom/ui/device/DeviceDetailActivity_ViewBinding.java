/*
 * Connects DeviceDetailActivity's view fields to the views under a root and sends clicks on four
 * of those views to the activity's single onViewClicked method. The constructor finds each id with
 * ButterKnife's Utils helpers, which throw when a required view is missing or has the wrong class.
 * It also keeps the four clickable views in private fields so unbind can detach their listeners
 * later. unbind clears target before anything else, so it can run only once. After unbind every
 * bound field on the activity is null.
 */
package com.welrator.chuangcom.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.clearedittext.ClearEditText;
import com.google.android.material.tabs.TabLayout;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private DeviceDetailActivity target;

  /**
   * This field and the three after it keep the clickable views so unbind can remove their
   * listeners. The activity's own fields for these views are already null by then, so they can't
   * be used for that.
   */
  private View imgToolbarLeftView;

  private View toolbarRightView;

  private View deviceStatusView;

  private View nextStepRightView;

  /**
   * Uses the window's decor view as the root, so every id has to exist somewhere in the activity's
   * whole window hierarchy. Call this only after setContentView.
   */
  @UiThread
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. If an id is missing or its view is not the declared class, this
   * throws, and the fields assigned before that point stay set.
   */
  @UiThread
  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // A clickable view is first found untyped, so the same View can be cast into the typed field
    // and also kept for unbind. The description string names both the field and the handler, and
    // it appears in the exception message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right toolbar text, the status text and the next-step text all share one onViewClicked
    // handler with the back icon, so the activity has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onViewClicked'");
    target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain field is looked up and cast in one step. A wrong id or a view of another class fails
    // here, during binding, and not later when the activity uses the field.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.device_info_ll = Utils.findRequiredViewAsType(source, R.id.device_info_ll, "field 'device_info_ll'", LinearLayout.class);
    target.user_situation_ll = Utils.findRequiredViewAsType(source, R.id.user_situation_ll, "field 'user_situation_ll'", LinearLayout.class);
    target.maitenance_info_ll = Utils.findRequiredViewAsType(source, R.id.maitenance_info_ll, "field 'maitenance_info_ll'", LinearLayout.class);
    target.material_ll = Utils.findRequiredViewAsType(source, R.id.material_ll, "field 'material_ll'", LinearLayout.class);
    target.bottom_bar_ll = Utils.findRequiredViewAsType(source, R.id.bottom_bar_ll, "field 'bottom_bar_ll'", LinearLayout.class);
    target.falg_iv = Utils.findRequiredViewAsType(source, R.id.falg_iv, "field 'falg_iv'", ImageView.class);
    target.device_name_tv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'device_name_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_status_tv, "field 'device_status_tv' and method 'onViewClicked'");
    target.device_status_tv = Utils.castView(view, R.id.device_status_tv, "field 'device_status_tv'", TextView.class);
    deviceStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.device_num_tv = Utils.findRequiredViewAsType(source, R.id.device_num_tv, "field 'device_num_tv'", TextView.class);
    target.device_category_tv = Utils.findRequiredViewAsType(source, R.id.device_category_tv, "field 'device_category_tv'", TextView.class);
    target.device_type_tv = Utils.findRequiredViewAsType(source, R.id.device_type_tv, "field 'device_type_tv'", TextView.class);
    target.inspection_priod_tv = Utils.findRequiredViewAsType(source, R.id.inspection_priod_tv, "field 'inspection_priod_tv'", TextView.class);
    target.device_material_tv = Utils.findRequiredViewAsType(source, R.id.device_material_tv, "field 'device_material_tv'", TextView.class);
    target.install_time_tv = Utils.findRequiredViewAsType(source, R.id.install_time_tv, "field 'install_time_tv'", TextView.class);
    target.manage_district_tv = Utils.findRequiredViewAsType(source, R.id.manage_district_tv, "field 'manage_district_tv'", TextView.class);
    target.device_location_tv = Utils.findRequiredViewAsType(source, R.id.device_location_tv, "field 'device_location_tv'", TextView.class);
    target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
    target.out_time_tv = Utils.findRequiredViewAsType(source, R.id.out_time_tv, "field 'out_time_tv'", TextView.class);
    target.repair_frequency_tv = Utils.findRequiredViewAsType(source, R.id.repair_frequency_tv, "field 'repair_frequency_tv'", TextView.class);
    target.device_origi_price_tv = Utils.findRequiredViewAsType(source, R.id.device_origi_price_tv, "field 'device_origi_price_tv'", TextView.class);
    target.maintenance_company_tv = Utils.findRequiredViewAsType(source, R.id.maintenance_company_tv, "field 'maintenance_company_tv'", TextView.class);
    target.maintenance_company_phone_tv = Utils.findRequiredViewAsType(source, R.id.maintenance_company_phone_tv, "field 'maintenance_company_phone_tv'", TextView.class);
    target.maintenance_person_tv = Utils.findRequiredViewAsType(source, R.id.maintenance_person_tv, "field 'maintenance_person_tv'", TextView.class);
    target.manufacturer_tv = Utils.findRequiredViewAsType(source, R.id.manufacturer_tv, "field 'manufacturer_tv'", TextView.class);
    target.manufacturer_phone_tv = Utils.findRequiredViewAsType(source, R.id.manufacturer_phone_tv, "field 'manufacturer_phone_tv'", TextView.class);
    target.device_service_phone_tv = Utils.findRequiredViewAsType(source, R.id.device_service_phone_tv, "field 'device_service_phone_tv'", TextView.class);
    // Both RecyclerViews and the ClearEditText are bound as these exact classes, so the layout
    // must declare those types or their subclasses.
    target.material_rv = Utils.findRequiredViewAsType(source, R.id.material_rv, "field 'material_rv'", RecyclerView.class);
    target.edt_device_name = Utils.findRequiredViewAsType(source, R.id.edt_device_name, "field 'edt_device_name'", ClearEditText.class);
    target.device_pic_rv = Utils.findRequiredViewAsType(source, R.id.device_pic_rv, "field 'device_pic_rv'", RecyclerView.class);
    target.search_bg_ll = Utils.findRequiredViewAsType(source, R.id.search_bg_ll, "field 'search_bg_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.next_step_right_tv, "field 'nextStepRight' and method 'onViewClicked'");
    target.nextStepRight = Utils.castView(view, R.id.next_step_right_tv, "field 'nextStepRight'", TextView.class);
    nextStepRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, because it is the one that releases
   * the fields and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is nulled before any clearing, so a second call
    // stops at the null check instead of running the clearing again.
    DeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.tv_toolbar_right = null;
    target.tablayout = null;
    target.scrollview = null;
    target.device_info_ll = null;
    target.user_situation_ll = null;
    target.maitenance_info_ll = null;
    target.material_ll = null;
    target.bottom_bar_ll = null;
    target.falg_iv = null;
    target.device_name_tv = null;
    target.device_status_tv = null;
    target.device_num_tv = null;
    target.device_category_tv = null;
    target.device_type_tv = null;
    target.inspection_priod_tv = null;
    target.device_material_tv = null;
    target.install_time_tv = null;
    target.manage_district_tv = null;
    target.device_location_tv = null;
    target.use_time_tv = null;
    target.out_time_tv = null;
    target.repair_frequency_tv = null;
    target.device_origi_price_tv = null;
    target.maintenance_company_tv = null;
    target.maintenance_company_phone_tv = null;
    target.maintenance_person_tv = null;
    target.manufacturer_tv = null;
    target.manufacturer_phone_tv = null;
    target.device_service_phone_tv = null;
    target.material_rv = null;
    target.edt_device_name = null;
    target.device_pic_rv = null;
    target.search_bg_ll = null;
    target.nextStepRight = null;

    // Listeners are removed through the saved views because the activity's fields were nulled
    // above. This drops the anonymous listeners, which each hold the activity through the captured
    // target.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    deviceStatusView.setOnClickListener(null);
    deviceStatusView = null;
    nextStepRightView.setOnClickListener(null);
    nextStepRightView = null;
  }
}
