/*
 * Wires the home fragment's layout to its fields and clicks. The constructor looks up six views in
 * the inflated source and assigns them to the fragment, then attaches a listener to three views;
 * each listener forwards to the fragment's onViewClicked. unbind undoes all of this by clearing
 * the fragment's fields and every listener. It may run only once per binding, and a second call
 * throws IllegalStateException.
 */
package com.welrator.chuangcom.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.RoundImage;
import com.welrator.chuangcom.view.discretescrollview.DiscreteScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The clickable views are also kept here so that unbind can still reach them after the
   * fragment's fields are cleared. The photo view is also a fragment field, but the notice-more
   * and activity views are held only by this binding.
   */
  private View imgHomePhotoView;

  private View homeNoticeMoreTvView;

  private View homeActiviLlView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description names both uses of this view. If the id is missing, the lookup throws with
    // that text instead of returning null.
    view = Utils.findRequiredView(source, R.id.img_home_photo, "field 'img_home_photo' and method 'onViewClicked'");
    target.img_home_photo = Utils.castView(view, R.id.img_home_photo, "field 'img_home_photo'", RoundImage.class);
    imgHomePhotoView = view;
    // Each listener captures target, so it must be cleared in unbind or the view would keep a
    // reference to the fragment. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.home_company_tv = Utils.findRequiredViewAsType(source, R.id.home_company_tv, "field 'home_company_tv'", TextView.class);
    target.home_notice_rv = Utils.findRequiredViewAsType(source, R.id.home_notice_rv, "field 'home_notice_rv'", RecyclerView.class);
    target.home_notice_empty_tv = Utils.findRequiredViewAsType(source, R.id.home_notice_empty_tv, "field 'home_notice_empty_tv'", TextView.class);
    target.work_state_dsv = Utils.findRequiredViewAsType(source, R.id.work_state_dsv, "field 'work_state_dsv'", DiscreteScrollView.class);
    target.work_state_detail_rv = Utils.findRequiredViewAsType(source, R.id.work_state_detail_rv, "field 'work_state_detail_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_notice_more_tv, "method 'onViewClicked'");
    homeNoticeMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_activi_ll, "method 'onViewClicked'");
    homeActiviLlView = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_home_photo = null;
    target.home_company_tv = null;
    target.home_notice_rv = null;
    target.home_notice_empty_tv = null;
    target.work_state_dsv = null;
    target.work_state_detail_rv = null;

    imgHomePhotoView.setOnClickListener(null);
    imgHomePhotoView = null;
    homeNoticeMoreTvView.setOnClickListener(null);
    homeNoticeMoreTvView = null;
    homeActiviLlView.setOnClickListener(null);
    homeActiviLlView = null;
  }
}
