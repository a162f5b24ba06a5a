/*
 * Wires the two action views of a TipsDialog to its onClick method with debounced listeners. It
 * sets no fields of the dialog, only click handlers. Each view is looked up as required, so a
 * layout without either id throws during binding. unbind removes both listeners and throws if the
 * bindings were already cleared.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View checkAllTvView;

  private View reportTvView;

  @UiThread
  public TipsDialog_ViewBinding(TipsDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.check_all_tv, "method 'onClick'");
    checkAllTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv, "method 'onClick'");
    reportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checks the field directly; the next line sets it to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    checkAllTvView.setOnClickListener(null);
    checkAllTvView = null;
    reportTvView.setOnClickListener(null);
    reportTvView = null;
  }
}
