/*
 * Connects an OtherApplyActivity to its layout. Each annotated view is found under a root view and
 * written into the activity's field. Four views (toolbar back, type selector, month picker and
 * query button) forward clicks to the activity's onViewClicked, which branches on the view id.
 * Those clickable views are also kept here so unbind can detach their listeners; unbind clears
 * every field and listener and may run only once.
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

public class OtherApplyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as released.
   */
  private OtherApplyActivity target;

  private View view2131296732;

  private View view2131296365;

  private View view2131297019;

  private View view2131297216;

  @UiThread
  public OtherApplyActivity_ViewBinding(OtherApplyActivity target) {
    // Uses the decor view as root, so setContentView must already have run, as
    // OtherApplyActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherApplyActivity_ViewBinding(final OtherApplyActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks the id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view2131296732 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap on back or the type selector acts once.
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
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The month picker is bound as both field and click target; its visibility is toggled by the
    // activity's tabs, not here.
    view = Utils.findRequiredView(source, R.id.start_date_tv, "field 'start_date_tv' and method 'onViewClicked'");
    target.start_date_tv = Utils.castView(view, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search_bg_ll = Utils.findRequiredViewAsType(source, R.id.search_bg_ll, "field 'search_bg_ll'", LinearLayout.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    // query_tv has no activity field; it is bound only for its click, which makes the activity
    // refresh its list.
    view = Utils.findRequiredView(source, R.id.query_tv, "method 'onViewClicked'");
    view2131297019 = view;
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
    OtherApplyActivity target = this.target;
    // A second unbind call throws here because target is already null.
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
    target.tablayout = null;

    // Detaching the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
  }
}
