/*
 * Attaches VisitorFragment to its layout. The constructor assigns eight views by id to the
 * fragment's fields. It also makes the toolbar's right label a debounced click target that calls
 * onViewClicked. unbind nulls those fields and detaches that one listener, and the fragment's
 * network callbacks rely on the nulls to detect a destroyed view. A second unbind throws because
 * target is cleared on the first.
 */
package com.welrator.chuangcom.ui.fragment;

import android.view.View;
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

public class VisitorFragment_ViewBinding implements Unbinder {
  private VisitorFragment target;

  /**
   * The one clickable view, kept so unbind can remove its listener.
   */
  private View view7f090473;

  @UiThread
  public VisitorFragment_ViewBinding(final VisitorFragment target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // One lookup serves both the field and the click binding, and castView then checks that the
    // view is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onViewClicked'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    view7f090473 = view;
    // Debouncing ignores rapid repeat taps, so one burst of taps opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvVisitor = Utils.findRequiredViewAsType(source, R.id.rv_visitor, "field 'rvVisitor'", RecyclerView.class);
    target.refreshVisitor = Utils.findRequiredViewAsType(source, R.id.refresh_visitor, "field 'refreshVisitor'", SmartRefreshLayout.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    target.img_error = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'img_error'", ImageView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.error_retry_tv = Utils.findRequiredViewAsType(source, R.id.error_retry_tv, "field 'error_retry_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorFragment target = this.target;
    // Null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvToolbarRight = null;
    target.rvVisitor = null;
    // Nulling refreshVisitor is what makes VisitorFragment's network callbacks return early once
    // its view is destroyed.
    target.refreshVisitor = null;
    target.rl_error = null;
    target.img_error = null;
    target.tv_error = null;
    target.error_retry_tv = null;

    view7f090473.setOnClickListener(null);
    view7f090473 = null;
  }
}
