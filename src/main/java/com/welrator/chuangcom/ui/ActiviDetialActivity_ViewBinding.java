/*
 * Connects ActiviDetialActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, and attaches a listener to the toolbar back arrow that forwards clicks
 * to onViewClicked. unbind reverses this by clearing the fields and detaching the listener, and
 * each binder can be unbound only once.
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

public class ActiviDetialActivity_ViewBinding implements Unbinder {
  private ActiviDetialActivity target;

  private View view2131296732;

  @UiThread
  public ActiviDetialActivity_ViewBinding(ActiviDetialActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity must already
    // have called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiviDetialActivity_ViewBinding(final ActiviDetialActivity target, View source) {
    this.target = target;

    View view;
    // A "required" lookup fails at bind time if the id is missing from the layout or has another
    // view type, rather than leaving the field null.
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.link_activi = Utils.findRequiredViewAsType(source, R.id.link_activi, "field 'link_activi'", TextView.class);
    target.activi_image = Utils.findRequiredViewAsType(source, R.id.activi_image, "field 'activi_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    // view2131296732 keeps the back-arrow view so unbind can detach its listener later.
    view2131296732 = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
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
    ActiviDetialActivity target = this.target;
    // A second call finds target already null and throws, so calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toolbar_title = null;
    target.content_tv = null;
    target.link_activi = null;
    target.activi_image = null;

    view2131296732.setOnClickListener(null);
    view2131296732 = null;
  }
}
