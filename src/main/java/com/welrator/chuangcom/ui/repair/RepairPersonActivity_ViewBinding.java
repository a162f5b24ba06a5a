/*
 * Connects a RepairPersonActivity to its layout. The constructor finds the toolbar title, left
 * image, right text and the repair_person_rv list inside a source view and stores them in the
 * activity's fields. It also routes clicks on both toolbar controls to the activity's
 * onViewClicked. The one-argument constructor uses the window's decor view as the source. unbind
 * reverses all of this and can succeed only once per binding.
 */
package com.welrator.chuangcom.ui.repair;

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

public class RepairPersonActivity_ViewBinding implements Unbinder {
  private RepairPersonActivity target;

  /**
   * Kept so unbind can detach the listener set on the left toolbar image; it is the same view
   * object stored in target.imgToolbarLeft.
   */
  private View imgToolbarLeftListenedView;

  /**
   * Kept for the same reason for the right toolbar text, whose clicks also go to onViewClicked.
   */
  private View tvToolbarRightListenedView;

  @UiThread
  public RepairPersonActivity_ViewBinding(RepairPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairPersonActivity_ViewBinding(final RepairPersonActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftListenedView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onViewClicked'");
    target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    tvToolbarRightListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repair_person_rv = Utils.findRequiredViewAsType(source, R.id.repair_person_rv, "field 'repair_person_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairPersonActivity target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.tv_toolbar_right = null;
    target.repair_person_rv = null;

    // Removing the listeners drops the anonymous objects that hold the activity.
    imgToolbarLeftListenedView.setOnClickListener(null);
    imgToolbarLeftListenedView = null;
    tvToolbarRightListenedView.setOnClickListener(null);
    tvToolbarRightListenedView = null;
  }
}
