/*
 * ButterKnife binder for SelectPicDialog. No fields are bound, only the clicks of the three
 * buttons, which all go to onViewClicked, and that method tells them apart by view id. The three
 * views are kept so unbind can detach their listeners.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class SelectPicDialog_ViewBinding implements Unbinder {
  private SelectPicDialog target;

  private View cameraView;

  private View photoView;

  private View cancelView;

  @UiThread
  public SelectPicDialog_ViewBinding(SelectPicDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the popup layout, naming onViewClicked in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_choose_camera, "method 'onViewClicked'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_photo, "method 'onViewClicked'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_choose, "method 'onViewClicked'");
    cancelView = view;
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
    // This checks the field directly rather than through a local copy. A second call still throws,
    // because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
