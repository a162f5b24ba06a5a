/*
 * Attaches CCApplyActivity's layout views to its fields and sends five clickable views to its
 * single onViewClicked handler, finding each view by id under the given root. The constructor sets
 * up the fields and listeners. unbind undoes both and can run only once: it clears target first
 * and throws if called again.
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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CCApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private CCApplyActivity target;

  /**
   * This and the other View fields keep the clickable views so unbind can detach their listeners
   * after it has cleared the activity's fields.
   */
  private View imgToolbarLeftView;

  private View applyTypeTvView;

  private View startDateTvView;

  private View remarkMessageStatusTvView;

  private View queryTvView;

  @UiThread
  public CCApplyActivity_ViewBinding(CCApplyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCApplyActivity_ViewBinding(final CCApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has the wrong class; the description string is used only in that error message.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap reaches onViewClicked once. All five listeners call that one
    // method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.apply_type_tv, "field 'apply_type_tv' and method 'onViewClicked'");
    target.apply_type_tv = Utils.castView(view, R.id.apply_type_tv, "field 'apply_type_tv'", TextView.class);
    applyTypeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_date_tv, "field 'start_date_tv' and method 'onViewClicked'");
    target.start_date_tv = Utils.castView(view, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    startDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search_bg_ll = Utils.findRequiredViewAsType(source, R.id.search_bg_ll, "field 'search_bg_ll'", LinearLayout.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.remark_message_status_tv, "field 'remark_message_status_tv' and method 'onViewClicked'");
    target.remark_message_status_tv = Utils.castView(view, R.id.remark_message_status_tv, "field 'remark_message_status_tv'", TextView.class);
    remarkMessageStatusTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // query_tv is bound only for its click and has no field on the activity, so unbind clears only
    // its listener.
    view = Utils.findRequiredView(source, R.id.query_tv, "method 'onViewClicked'");
    queryTvView = view;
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
    CCApplyActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on the view fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.rv = null;
    target.refresh = null;
    target.apply_type_tv = null;
    target.start_date_tv = null;
    target.search_bg_ll = null;
    target.edt_name = null;
    target.remark_message_status_tv = null;
    target.tablayout = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so the views
    // no longer keep it reachable through them.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    applyTypeTvView.setOnClickListener(null);
    applyTypeTvView = null;
    startDateTvView.setOnClickListener(null);
    startDateTvView = null;
    remarkMessageStatusTvView.setOnClickListener(null);
    remarkMessageStatusTvView = null;
    queryTvView.setOnClickListener(null);
    queryTvView = null;
  }
}
