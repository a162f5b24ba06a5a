/*
 * Connects the views of a ChangeIdActivity to its fields and routes two clicks to its
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each view by id from
 * the given root and fails fast when one is missing. The two clickable views are also kept here so
 * unbind can detach their listeners. unbind may run only once per instance.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class ChangeIdActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks the bindings as already released.
   */
  private ChangeIdActivity target;

  private View btnChangeIdView;

  private View imgToolbarLeftView;

  @UiThread
  public ChangeIdActivity_ViewBinding(ChangeIdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeIdActivity_ViewBinding(final ChangeIdActivity target, View source) {
    this.target = target;

    View view;
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    // The quoted description appears in the exception message if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_change_id, "field 'btnChangeId' and method 'onViewClicked'");
    target.btnChangeId = Utils.castView(view, R.id.btn_change_id, "field 'btnChangeId'", Button.class);
    btnChangeIdView = view;
    // The debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap on the button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeIdActivity target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIdType = null;
    target.btnChangeId = null;
    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which refer
    // to the activity.
    btnChangeIdView.setOnClickListener(null);
    btnChangeIdView = null;
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
