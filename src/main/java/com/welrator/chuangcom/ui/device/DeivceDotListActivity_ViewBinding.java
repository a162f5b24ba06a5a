/*
 * Ties the dot-list screen's view fields to views found by id and sends clicks on the back icon
 * and the submit text to onViewClicked. The constructor fills every field. unbind later nulls
 * them, detaches the two listeners and refuses to run twice. Every lookup is a required one, so a
 * layout without one of these ids fails at bind time rather than leaving a null field.
 */
package com.welrator.chuangcom.ui.device;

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

public class DeivceDotListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DeivceDotListActivity target;

  /**
   * Views that got click listeners are kept here so unbind can remove those listeners.
   */
  private View imgToolbarLeftView;
  private View submitTvView;

  @UiThread
  public DeivceDotListActivity_ViewBinding(DeivceDotListActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeivceDotListActivity_ViewBinding(final DeivceDotListActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The back icon is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been fully
    // handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.device_dot_rv = Utils.findRequiredViewAsType(source, R.id.device_dot_rv, "field 'device_dot_rv'", RecyclerView.class);
    target.falg_iv = Utils.findRequiredViewAsType(source, R.id.falg_iv, "field 'falg_iv'", ImageView.class);
    target.tv_device_status = Utils.findRequiredViewAsType(source, R.id.task_status_tv, "field 'tv_device_status'", TextView.class);
    target.device_create_time_tv = Utils.findRequiredViewAsType(source, R.id.device_create_time_tv, "field 'device_create_time_tv'", TextView.class);
    target.device_name_tv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'device_name_tv'", TextView.class);
    target.device_num_tv = Utils.findRequiredViewAsType(source, R.id.device_num_tv, "field 'device_num_tv'", TextView.class);
    target.device_location_tv = Utils.findRequiredViewAsType(source, R.id.device_location_tv, "field 'device_location_tv'", TextView.class);
    // The submit text has no field, only a click route.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitTvView = view;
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
    DeivceDotListActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.device_dot_rv = null;
    target.falg_iv = null;
    target.tv_device_status = null;
    target.device_create_time_tv = null;
    target.device_name_tv = null;
    target.device_num_tv = null;
    target.device_location_tv = null;

    // Detaching removes the listeners, which capture target, from the views.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
