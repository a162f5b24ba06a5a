/*
 * Connects ConfrimGuashiActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It also installs debounced click listeners that forward to onViewClicked. unbind
 * clears the fields, removes both listeners and rejects a second call.
 */
package com.welrator.chuangcom.ui.structure;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class ConfrimGuashiActivity_ViewBinding implements Unbinder {
  private ConfrimGuashiActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View imgToolbarLeftView;
  private View confrimGuashiView;

  @UiThread
  public ConfrimGuashiActivity_ViewBinding(ConfrimGuashiActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfrimGuashiActivity_ViewBinding(final ConfrimGuashiActivity target, View source) {
    this.target = target;

    View view;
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
    target.parent_ll = Utils.findRequiredViewAsType(source, R.id.parent_ll, "field 'parent_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confrim_guashi, "method 'onViewClicked'");
    confrimGuashiView = view;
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
    ConfrimGuashiActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.parent_ll = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    confrimGuashiView.setOnClickListener(null);
    confrimGuashiView = null;
  }
}
