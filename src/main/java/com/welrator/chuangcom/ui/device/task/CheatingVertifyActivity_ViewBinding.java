/*
 * Attaches CheatingVertifyActivity's four view fields to their layout views and makes the back
 * icon call onViewClicked. The two next-step views are only looked up and get no listeners, so
 * taps on them are not forwarded from here. unbind nulls the fields and removes the one listener
 * it installed, and it throws if called twice.
 */
package com.welrator.chuangcom.ui.device.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class CheatingVertifyActivity_ViewBinding implements Unbinder {
  private CheatingVertifyActivity target;

  private View imgToolbarLeftView;

  @UiThread
  public CheatingVertifyActivity_ViewBinding(CheatingVertifyActivity target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheatingVertifyActivity_ViewBinding(final CheatingVertifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    // Saved so unbind can remove this listener after the activity's field is cleared.
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nextStepLeft = Utils.findRequiredViewAsType(source, R.id.next_step_left_tv, "field 'nextStepLeft'", TextView.class);
    target.nextStepRight = Utils.findRequiredViewAsType(source, R.id.next_step_right_tv, "field 'nextStepRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheatingVertifyActivity target = this.target;
    // target is nulled right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.nextStepLeft = null;
    target.nextStepRight = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
