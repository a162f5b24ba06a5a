/*
 * Binds ErweimaFragment's QR image and refresh text from the inflated view and routes clicks on
 * the refresh text to onViewClicked. unbind clears both fields and the listener, and may run only
 * once.
 */
package com.welrator.chuangcom.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class ErweimaFragment_ViewBinding implements Unbinder {
  private ErweimaFragment target;

  private View tvFreshView;

  @UiThread
  public ErweimaFragment_ViewBinding(final ErweimaFragment target, View source) {
    this.target = target;

    View view;
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'qrCode'", ImageView.class);
    // One lookup serves both the tvFresh field and the click listener, so the view is fetched once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_fresh, "field 'tvFresh' and method 'onViewClicked'");
    target.tvFresh = Utils.castView(view, R.id.tv_fresh, "field 'tvFresh'", TextView.class);
    tvFreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErweimaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode = null;
    target.tvFresh = null;

    // Removing the listener releases the anonymous listener, which captures the fragment.
    tvFreshView.setOnClickListener(null);
    tvFreshView = null;
  }
}
