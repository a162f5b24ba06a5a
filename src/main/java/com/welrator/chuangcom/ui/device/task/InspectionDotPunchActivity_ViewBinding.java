/*
 * Binds the patrol point check-in screen's views to InspectionDotPunchActivity and routes two
 * clicks to its onViewClicked. The constructor finds each required view under a root view and
 * assigns it to the matching activity field. It attaches debounced listeners to the submit button
 * and the toolbar back view. unbind nulls the fields, detaches both listeners and may run only
 * once.
 */
package com.welrator.chuangcom.ui.device.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class InspectionDotPunchActivity_ViewBinding implements Unbinder {
  private InspectionDotPunchActivity target;

  /**
   * Kept so unbind can remove the submit listener after the activity field is cleared.
   */
  private View submitTvView;

  private View tvToolbarLeftView;

  @UiThread
  public InspectionDotPunchActivity_ViewBinding(InspectionDotPunchActivity target) {
    // Searches the decor view, so every bound id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionDotPunchActivity_ViewBinding(final InspectionDotPunchActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or has another view type; layout and activity
    // fields must match.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgToolbarLeft = Utils.findRequiredViewAsType(source, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    target.pic_tv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'pic_tv'", TextView.class);
    target.pic_rv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'pic_rv'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.district_tv = Utils.findRequiredViewAsType(source, R.id.district_tv, "field 'district_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.remark_value_et = Utils.findRequiredViewAsType(source, R.id.remark_value_et, "field 'remark_value_et'", EditText.class);
    target.item_status_rg = Utils.findRequiredViewAsType(source, R.id.item_status_rg, "field 'item_status_rg'", RadioGroup.class);
    // Found as a View because it both fills submit_tv and gets a listener.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    submitTvView = view;
    // Debounced so a quick repeat tap does not submit the record twice through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no activity field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_left, "method 'onViewClicked'");
    tvToolbarLeftView = view;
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
    InspectionDotPunchActivity target = this.target;
    // Calling unbind twice throws instead of failing on nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.pic_tv = null;
    target.pic_rv = null;
    target.title_tv = null;
    target.num_tv = null;
    target.location_tv = null;
    target.district_tv = null;
    target.content_tv = null;
    target.remark_value_et = null;
    target.item_status_rg = null;
    target.submit_tv = null;

    // Removing listeners stops the views from keeping the activity reachable through them.
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    tvToolbarLeftView.setOnClickListener(null);
    tvToolbarLeftView = null;
  }
}
