/*
 * Connects an OfficeStatisticDetialActivity to its views. The constructor finds each required view
 * under a root view, stores it in the activity's field, and sends clicks on three views to the
 * activity's onViewClicked. Those three clickable views are also kept in this object's own fields
 * so unbind can detach their listeners. unbind may run only once: it clears the activity's view
 * fields and the listeners, and a second call throws.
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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OfficeStatisticDetialActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private OfficeStatisticDetialActivity target;

  private View view2131296732;

  private View view2131296374;

  private View view2131296903;

  /**
   * Uses the window's decor view as root, so the activity's content must already be set before
   * this runs.
   */
  @UiThread
  public OfficeStatisticDetialActivity_ViewBinding(OfficeStatisticDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeStatisticDetialActivity_ViewBinding(final OfficeStatisticDetialActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks this id, with the description string naming the field
    // and method, so every id bound here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view2131296732 = view;
    // Each listener captures target directly, which is why unbind has to remove it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.current_month_date_tv = Utils.findRequiredViewAsType(source, R.id.current_month_date_tv, "field 'current_month_date_tv'", TextView.class);
    target.current_week_date_tv = Utils.findRequiredViewAsType(source, R.id.current_week_date_tv, "field 'current_week_date_tv'", TextView.class);
    target.title_center_text_tv = Utils.findRequiredViewAsType(source, R.id.title_center_text_tv, "field 'title_center_text_tv'", TextView.class);
    target.tilte_left_tv = Utils.findRequiredViewAsType(source, R.id.tilte_left_tv, "field 'tilte_left_tv'", TextView.class);
    target.tilte_right_tv = Utils.findRequiredViewAsType(source, R.id.tilte_right_tv, "field 'tilte_right_tv'", TextView.class);
    // back_iv and next_iv have no field in the activity; they are looked up only to attach click
    // handling. All three clickable views share onViewClicked, which must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_iv, "method 'onViewClicked'");
    view2131296903 = view;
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
    OfficeStatisticDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind call fail the check
    // above.
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.tablayout = null;
    target.rv = null;
    target.refresh = null;
    target.current_month_date_tv = null;
    target.current_week_date_tv = null;
    target.title_center_text_tv = null;
    target.tilte_left_tv = null;
    target.tilte_right_tv = null;

    // Removing the listeners drops the handlers' captured reference to the activity.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
  }
}
