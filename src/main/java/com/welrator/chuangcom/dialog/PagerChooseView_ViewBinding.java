/*
 * Connects PagerChooseView to its layout: it assigns the page grid RecyclerView and routes both
 * the cancel and submit clicks to onViewClicked, which separates them by view id. The click views
 * are kept so that unbind can remove their listeners. unbind also clears the grid field and throws
 * if called twice.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class PagerChooseView_ViewBinding implements Unbinder {
  private PagerChooseView target;

  private View view7f090097;

  private View view7f090098;

  @UiThread
  public PagerChooseView_ViewBinding(PagerChooseView target, View source) {
    this.target = target;

    View view;
    // Throws at once if the layout lacks rv_choose_pager or that view is not a RecyclerView.
    target.rvChoosePager = Utils.findRequiredViewAsType(source, R.id.rv_choose_pager, "field 'rvChoosePager'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_pager_cancel, "method 'onViewClicked'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_pager_submit, "method 'onViewClicked'");
    view7f090098 = view;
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
    PagerChooseView target = this.target;
    // target is set to null before the cleanup, so any later unbind call fails the null check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChoosePager = null;

    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
  }
}
