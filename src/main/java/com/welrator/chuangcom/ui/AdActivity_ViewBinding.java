/*
 * Connects AdActivity to its layout. The ad image is looked up once and used both as the
 * ad_image_view field and as a click target. The skip label goes to jump_tv, and the jump_rl
 * container gets its own click listener. Both listeners forward to onViewClicked, which tells them
 * apart by view id. unbind clears the two fields and detaches both listeners.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class AdActivity_ViewBinding implements Unbinder {
  private AdActivity target;

  private View view2131296327;

  private View view2131296795;

  @UiThread
  public AdActivity_ViewBinding(AdActivity target) {
    // The decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdActivity_ViewBinding(final AdActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is an ImageView.
    view = Utils.findRequiredView(source, R.id.ad_image_view, "field 'ad_image_view' and method 'onViewClicked'");
    target.ad_image_view = Utils.castView(view, R.id.ad_image_view, "field 'ad_image_view'", ImageView.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jump_tv = Utils.findRequiredViewAsType(source, R.id.jump_tv, "field 'jump_tv'", TextView.class);
    // jump_rl is only a click source and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.jump_rl, "method 'onViewClicked'");
    view2131296795 = view;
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
    AdActivity target = this.target;
    // Once unbound, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad_image_view = null;
    target.jump_tv = null;

    // Both kept views lose their listeners, so taps no longer reach the activity.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
  }
}
