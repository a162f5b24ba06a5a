/*
 * ButterKnife binder for SelectFileDialog. It fills the two lists and two text views and wires
 * both step buttons to the dialog's onClick. It keeps those buttons so unbind can remove their
 * listeners.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class SelectFileDialog_ViewBinding implements Unbinder {
  private SelectFileDialog target;

  private View nextStepRightView;

  private View nextStepLeftView;

  @UiThread
  public SelectFileDialog_ViewBinding(SelectFileDialog target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    View view;
    // The right button is both a bound field and a click source, so it is found once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.next_step_right_tv, "field 'next_step_right_tv' and method 'onClick'");
    target.next_step_right_tv = Utils.castView(view, R.id.next_step_right_tv, "field 'next_step_right_tv'", TextView.class);
    nextStepRightView = view;
    // Debouncing ignores a repeat tap that arrives before the listener re-enables, which guards
    // the confirm-and-dismiss path against firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.second_title_tv = Utils.findRequiredViewAsType(source, R.id.second_title_tv, "field 'second_title_tv'", TextView.class);
    // The left button is only a click source; the dialog has no field for it.
    view = Utils.findRequiredView(source, R.id.next_step_left_tv, "method 'onClick'");
    nextStepLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFileDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.next_step_right_tv = null;
    target.second_title_tv = null;

    nextStepRightView.setOnClickListener(null);
    nextStepRightView = null;
    nextStepLeftView.setOnClickListener(null);
    nextStepLeftView = null;
  }
}
