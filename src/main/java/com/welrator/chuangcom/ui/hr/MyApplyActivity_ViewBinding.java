/*
 * Attaches MyApplyActivity's layout views to its fields and sends four clickable views to its
 * onViewClicked method, finding each view by id under the given root. The constructor binds the
 * views, and unbind releases them once.
 */
package com.welrator.chuangcom.ui.hr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyApplyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have already been released.
   */
  private MyApplyActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View imgToolbarLeftView;

  private View applyTypeTvView;

  private View startDateTvView;

  private View applyStatusTvView;

  @UiThread
  public MyApplyActivity_ViewBinding(MyApplyActivity target) {
    // The decor view is the lookup root, so setContentView must come first, as it does in
    // MyApplyActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyApplyActivity_ViewBinding(final MyApplyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong view class; the description string is only used
    // in that message.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // onViewClicked tells the views apart by id.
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
    // apply_status_tv is bound here for both its field and its click. The activity's @OnClick list
    // names it, so its status dropdown is reachable.
    view = Utils.findRequiredView(source, R.id.apply_status_tv, "field 'apply_status_tv' and method 'onViewClicked'");
    target.apply_status_tv = Utils.castView(view, R.id.apply_status_tv, "field 'apply_status_tv'", TextView.class);
    applyStatusTvView = view;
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
    MyApplyActivity target = this.target;
    // A second unbind throws here instead of touching the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.rv = null;
    target.refresh = null;
    target.apply_type_tv = null;
    target.start_date_tv = null;
    target.apply_status_tv = null;

    // Removing the listeners drops their references to the activity.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    applyTypeTvView.setOnClickListener(null);
    applyTypeTvView = null;
    startDateTvView.setOnClickListener(null);
    startDateTvView = null;
    applyStatusTvView.setOnClickListener(null);
    applyStatusTvView = null;
  }
}
