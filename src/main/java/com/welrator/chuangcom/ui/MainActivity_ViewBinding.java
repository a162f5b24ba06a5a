/*
 * Connects a MainActivity's views to its fields and sends clicks from ten views to its
 * onViewClicked, undoing both in unbind. The constructor first assigns twelve view fields on the
 * activity, then finds ten clickable views that are not stored on the activity at all. This
 * binding keeps those ten so unbind can remove their listeners. Every lookup fails fast when an id
 * is missing from the layout, and unbind is allowed only once per instance.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.RoundImage;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings were released.
   */
  private MainActivity target;
  /**
   * These ten fields hold only the clickable views, since the activity has no fields for them;
   * they exist so unbind can clear each listener.
   */
  private View bottomMainLlView;
  private View bottomOfficeLlView;
  private View cardInfoLlView;
  private View myRepairLlView;
  private View myComplaintLlView;
  private View myDataLlView;
  private View myFeedBackLlView;
  private View myAboutMeLlView;
  private View mySettingLlView;
  private View dakaIvView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup also casts to the given class; the quoted description names the field
    // in the error if the id is absent or the view has another type.
    target.bottom_main_iv = Utils.findRequiredViewAsType(source, R.id.bottom_main_iv, "field 'bottom_main_iv'", ImageView.class);
    target.bottom_main_tv = Utils.findRequiredViewAsType(source, R.id.bottom_main_tv, "field 'bottom_main_tv'", TextView.class);
    target.bottom_office_iv = Utils.findRequiredViewAsType(source, R.id.bottom_office_iv, "field 'bottom_office_iv'", ImageView.class);
    target.bottom_office_tv = Utils.findRequiredViewAsType(source, R.id.bottom_office_tv, "field 'bottom_office_tv'", TextView.class);
    // The drawer layout is bound like the other views; no click listener is attached to it here.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.user_company_tv = Utils.findRequiredViewAsType(source, R.id.user_company_tv, "field 'user_company_tv'", TextView.class);
    target.user_position_tv = Utils.findRequiredViewAsType(source, R.id.user_position_tv, "field 'user_position_tv'", TextView.class);
    // img_my_photo is typed as the app's RoundImage view, so the layout element with this id must
    // be of that class.
    target.img_my_photo = Utils.findRequiredViewAsType(source, R.id.img_my_photo, "field 'img_my_photo'", RoundImage.class);
    target.card_title_tv = Utils.findRequiredViewAsType(source, R.id.card_title_tv, "field 'card_title_tv'", TextView.class);
    target.card_no_tv = Utils.findRequiredViewAsType(source, R.id.card_no_tv, "field 'card_no_tv'", TextView.class);
    target.card_status_tv = Utils.findRequiredViewAsType(source, R.id.card_status_tv, "field 'card_status_tv'", TextView.class);
    // Clickable views are looked up with findRequiredView and kept as plain View, because only
    // their click listener is needed.
    view = Utils.findRequiredView(source, R.id.bottom_main_ll, "method 'onViewClicked'");
    bottomMainLlView = view;
    // All ten listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by view id; a quick double tap counts once because the listener is
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_office_ll, "method 'onViewClicked'");
    bottomOfficeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_info_ll, "method 'onViewClicked'");
    cardInfoLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_repair_ll, "method 'onViewClicked'");
    myRepairLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_complaint_ll, "method 'onViewClicked'");
    myComplaintLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_data_ll, "method 'onViewClicked'");
    myDataLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_feed_back_ll, "method 'onViewClicked'");
    myFeedBackLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about_me_ll, "method 'onViewClicked'");
    myAboutMeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_setting_ll, "method 'onViewClicked'");
    mySettingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view; adding another one means a new field, a new block here and a new
    // pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.daka_iv, "method 'onViewClicked'");
    dakaIvView = view;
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
    MainActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released along with the activity.
    target.bottom_main_iv = null;
    target.bottom_main_tv = null;
    target.bottom_office_iv = null;
    target.bottom_office_tv = null;
    target.drawerLayout = null;
    target.user_name_tv = null;
    target.user_company_tv = null;
    target.user_position_tv = null;
    target.img_my_photo = null;
    target.card_title_tv = null;
    target.card_no_tv = null;
    target.card_status_tv = null;

    // In each pair the listener is removed before the field is nulled, because the field is the
    // only way to reach the view.
    bottomMainLlView.setOnClickListener(null);
    bottomMainLlView = null;
    bottomOfficeLlView.setOnClickListener(null);
    bottomOfficeLlView = null;
    cardInfoLlView.setOnClickListener(null);
    cardInfoLlView = null;
    myRepairLlView.setOnClickListener(null);
    myRepairLlView = null;
    myComplaintLlView.setOnClickListener(null);
    myComplaintLlView = null;
    myDataLlView.setOnClickListener(null);
    myDataLlView = null;
    myFeedBackLlView.setOnClickListener(null);
    myFeedBackLlView = null;
    myAboutMeLlView.setOnClickListener(null);
    myAboutMeLlView = null;
    mySettingLlView.setOnClickListener(null);
    mySettingLlView = null;
    dakaIvView.setOnClickListener(null);
    dakaIvView = null;
  }
}
