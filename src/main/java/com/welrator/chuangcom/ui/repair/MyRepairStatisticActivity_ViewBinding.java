/*
 * Connects MyRepairStatisticActivity's annotated fields to views in its layout, and routes
 * back-icon clicks to onViewClicked. The constructor looks up each view by id in the given root
 * and assigns it to the matching field. unbind later clears those fields and the click listener,
 * and a second unbind throws.
 */
package com.welrator.chuangcom.ui.repair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.RoundImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyRepairStatisticActivity_ViewBinding implements Unbinder {
  private MyRepairStatisticActivity target;

  /**
   * Keeps the back icon so that unbind can remove its click listener.
   */
  private View view2131296732;

  @UiThread
  public MyRepairStatisticActivity_ViewBinding(MyRepairStatisticActivity target) {
    // Without an explicit root, views are searched for in the window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRepairStatisticActivity_ViewBinding(final MyRepairStatisticActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required. The description string names the field in the error raised when the
    // id is missing or the view has the wrong type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view2131296732 = view;
    // Clicks go through ButterKnife's debouncing listener and then to the activity's onViewClicked
    // with the clicked view, whose id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
    target.refresh_task = Utils.findRequiredViewAsType(source, R.id.refresh_task, "field 'refresh_task'", SmartRefreshLayout.class);
    target.header_ri = Utils.findRequiredViewAsType(source, R.id.header_ri, "field 'header_ri'", RoundImage.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.position_tv = Utils.findRequiredViewAsType(source, R.id.position_tv, "field 'position_tv'", TextView.class);
    target.company_tv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'company_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRepairStatisticActivity target = this.target;
    // A second unbind fails fast. target is nulled before the fields are cleared, so any later
    // call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.toolbar = null;
    target.rv_task = null;
    target.refresh_task = null;
    target.header_ri = null;
    target.name_tv = null;
    target.position_tv = null;
    target.company_tv = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
  }
}
