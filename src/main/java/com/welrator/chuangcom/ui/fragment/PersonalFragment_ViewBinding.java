/*
 * Connects PersonalFragment to its inflated layout. The constructor looks up three views by id and
 * assigns them to the fragment's fields. It then attaches a debouncing click listener to four more
 * views, and each forwards its click to onViewClicked. The clickable views are kept in fields so
 * unbind can detach their listeners and drop every reference; a second unbind then throws.
 */
package com.welrator.chuangcom.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.RoundImage;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the binding as already cleared.
   */
  private PersonalFragment target;

  private View view7f090242;

  private View view7f090243;

  private View view7f090245;

  private View view7f09037b;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into the error message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.imgPersonPhoto = Utils.findRequiredViewAsType(source, R.id.img_person_photo, "field 'imgPersonPhoto'", RoundImage.class);
    target.tvCompleteName = Utils.findRequiredViewAsType(source, R.id.tv_complete_name, "field 'tvCompleteName'", TextView.class);
    view7f090242 = Utils.findRequiredView(source, R.id.ll_my_data, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not start two screens or two requests.
    view7f090242.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f090243 = Utils.findRequiredView(source, R.id.ll_my_pass, "method 'onViewClicked'");
    view7f090243.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f090245 = Utils.findRequiredView(source, R.id.ll_my_set, "method 'onViewClicked'");
    view7f090245.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view7f09037b = Utils.findRequiredView(source, R.id.scan_qrcode, "method 'onViewClicked'");
    view7f09037b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // Null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgPersonPhoto = null;
    target.tvCompleteName = null;

    // Listeners are removed before the references are dropped; the anonymous listeners capture
    // target, and leaving them would keep the fragment reachable from the views.
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f090245.setOnClickListener(null);
    view7f090245 = null;
    view7f09037b.setOnClickListener(null);
    view7f09037b = null;
  }
}
