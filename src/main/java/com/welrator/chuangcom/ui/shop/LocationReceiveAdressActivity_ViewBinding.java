/*
 * Binds LocationReceiveAdressActivity's toolbar title, back button, map, search box and list into
 * its fields and sends back-button clicks to onViewClicked. Unbind nulls the fields and detaches
 * that listener, and a second unbind throws because the target is already cleared.
 */
package com.welrator.chuangcom.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.welrator.chuangcom.R;

public class LocationReceiveAdressActivity_ViewBinding implements Unbinder {
  private LocationReceiveAdressActivity target;

  /**
   * Kept so unbind can remove the click listener even after the activity's own imgToolbarLeft
   * field is nulled.
   */
  private View imgToolbarLeftView;

  @UiThread
  public LocationReceiveAdressActivity_ViewBinding(LocationReceiveAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationReceiveAdressActivity_ViewBinding(final LocationReceiveAdressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that the found
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.rv_location = Utils.findRequiredViewAsType(source, R.id.rv_location, "field 'rv_location'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationReceiveAdressActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind fails here instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.mapView = null;
    target.search_et = null;
    target.rv_location = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
