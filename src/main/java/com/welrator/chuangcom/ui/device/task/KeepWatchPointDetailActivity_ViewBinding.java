/*
 * Attaches the watch-point detail screen's toolbar, image area and text views to the activity's
 * fields and sends taps on the toolbar's left image to onViewClicked. Each lookup by id under the
 * root view throws if the view is missing, so the layout must contain all nine ids. unbind nulls
 * the fields and removes the click listener, and it may be called only once.
 */
package com.welrator.chuangcom.ui.device.task;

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

public class KeepWatchPointDetailActivity_ViewBinding implements Unbinder {
  private KeepWatchPointDetailActivity target;

  /**
   * Kept only so unbind can detach the listener it installed.
   */
  private View imgToolbarLeftClickView;

  @UiThread
  public KeepWatchPointDetailActivity_ViewBinding(KeepWatchPointDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeepWatchPointDetailActivity_ViewBinding(final KeepWatchPointDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // Fetched as a plain View so the same instance serves the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftClickView = view;
    // The debouncing listener drops a tap that follows the previous one too closely, so
    // onViewClicked and finish run once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pic_tv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'pic_tv'", TextView.class);
    target.pic_rv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'pic_rv'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    target.district_tv = Utils.findRequiredViewAsType(source, R.id.district_tv, "field 'district_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeepWatchPointDetailActivity target = this.target;
    // A second unbind fails here with an exception.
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

    // Clearing the listener stops the view holding the anonymous listener, which captures the
    // activity.
    imgToolbarLeftClickView.setOnClickListener(null);
    imgToolbarLeftClickView = null;
  }
}
