/*
 * Looks up the views of the visitor-management activity (FangKeGuanLiActivity) and assigns them to
 * its fields: toolbar icons and title, a name input, a list, a refresh layout, a status label, a
 * start-date label, an error panel and a search button. Five of those views get a click listener
 * that forwards to the activity's single onViewClicked, which must tell them apart by view id.
 * References to those five views are kept so that unbind can detach their listeners and null every
 * field it set. Construction has to happen after the activity's content view exists, and unbind
 * may run only once per instance.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FangKeGuanLiActivity_ViewBinding implements Unbinder {
  private FangKeGuanLiActivity target;

  /**
   * Each view-typed field holds one view that received a click listener below, so unbind can
   * detach it later.
   */
  private View view7f0901dc;

  private View view7f0901dd;

  private View view7f09048f;

  private View view7f09044e;

  private View view7f09009e;

  @UiThread
  public FangKeGuanLiActivity_ViewBinding(FangKeGuanLiActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FangKeGuanLiActivity_ViewBinding(final FangKeGuanLiActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is absent, and castView throws if the view
    // is not an ImageView; a layout missing any of these ids fails here at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0901dc = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target, which is why unbind must remove it so the view
        // no longer references the activity.
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_right, "field 'imgToolbarRight' and method 'onViewClicked'");
    target.imgToolbarRight = Utils.castView(view, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtFangkeGuanliName = Utils.findRequiredViewAsType(source, R.id.edt_fangke_guanli_name, "field 'edtFangkeGuanliName'", EditText.class);
    target.rvFangkeGuanli = Utils.findRequiredViewAsType(source, R.id.rv_fangke_guanli, "field 'rvFangkeGuanli'", RecyclerView.class);
    target.refreshFangkeGuanli = Utils.findRequiredViewAsType(source, R.id.refresh_fangke_guanli, "field 'refreshFangkeGuanli'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.use_status, "field 'use_status' and method 'onViewClicked'");
    target.use_status = Utils.castView(view, R.id.use_status, "field 'use_status'", TextView.class);
    view7f09048f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fangke_guanli_start_date, "field 'tv_fangke_guanli_start_date' and method 'onViewClicked'");
    target.tv_fangke_guanli_start_date = Utils.castView(view, R.id.tv_fangke_guanli_start_date, "field 'tv_fangke_guanli_start_date'", TextView.class);
    view7f09044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    target.img_error = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'img_error'", ImageView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.error_retry_tv = Utils.findRequiredViewAsType(source, R.id.error_retry_tv, "field 'error_retry_tv'", TextView.class);
    // The search button is bound only for its click, with no activity field, so unbind detaches
    // its listener but has no field to clear.
    view = Utils.findRequiredView(source, R.id.btn_fangke_guanli_search, "method 'onViewClicked'");
    view7f09009e = view;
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
    FangKeGuanLiActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity fields so they stop referencing views after unbinding.
    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.edtFangkeGuanliName = null;
    target.rvFangkeGuanli = null;
    target.refreshFangkeGuanli = null;
    target.use_status = null;
    target.tv_fangke_guanli_start_date = null;
    target.rl_error = null;
    target.img_error = null;
    target.tv_error = null;
    target.error_retry_tv = null;

    // Removes each listener before dropping the reference, because the listener still holds the
    // activity.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f09044e.setOnClickListener(null);
    view7f09044e = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
  }
}
