/*
 * ButterKnife-style binder for ProtocolDialog. The constructor finds three display views and two
 * text buttons in the given root and writes them into the dialog's fields. Clicks on both buttons
 * go to the dialog's one onViewClicked handler, and unbind clears all of this again. The binder
 * keeps the target and the two clickable views so unbind can detach their listeners. A second
 * unbind call throws because target is already null by then.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class ProtocolDialog_ViewBinding implements Unbinder {
  private ProtocolDialog target;

  private View cancleTvView;

  private View confrimTvView;

  /**
   * Each findRequired call throws if its id is missing from source and names the field in the
   * message, so the layout must contain all five ids.
   */
  @UiThread
  public ProtocolDialog_ViewBinding(ProtocolDialog target, View source) {
    this.target = target;

    target.textview1 = Utils.findRequiredViewAsType(source, R.id.textview1, "field 'textview1'", TextView.class);
    target.textview2 = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'textview2'", TextView.class);
    target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancle_tv, "field 'cancle_tv' and method 'onViewClicked'");
    target.cancle_tv = Utils.castView(view, R.id.cancle_tv, "field 'cancle_tv'", TextView.class);
    cancleTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Both buttons call the same handler,
    // which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confrim_tv, "field 'confrim_tv' and method 'onViewClicked'");
    target.confrim_tv = Utils.castView(view, R.id.confrim_tv, "field 'confrim_tv'", TextView.class);
    confrimTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview1 = null;
    target.textview2 = null;
    target.imageview = null;
    target.cancle_tv = null;
    target.confrim_tv = null;

    cancleTvView.setOnClickListener(null);
    cancleTvView = null;
    confrimTvView.setOnClickListener(null);
    confrimTvView = null;
  }
}
