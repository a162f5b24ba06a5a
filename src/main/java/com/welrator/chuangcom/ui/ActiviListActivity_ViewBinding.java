/*
 * Connects ActiviListActivity to its layout. It finds the title view and the RecyclerView by id,
 * assigns them to the activity's fields, and routes clicks on the toolbar back arrow to
 * onViewClicked through a debouncing listener. unbind nulls those fields, detaches the listener,
 * and throws if it is called a second time.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class ActiviListActivity_ViewBinding implements Unbinder {
  private ActiviListActivity target;

  private View view2131296732;

  @UiThread
  public ActiviListActivity_ViewBinding(ActiviListActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiviListActivity_ViewBinding(final ActiviListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.activi_rv = Utils.findRequiredViewAsType(source, R.id.activi_rv, "field 'activi_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    // Kept so unbind can remove the listener from this view.
    view2131296732 = view;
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
    ActiviListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the null check above.
    this.target = null;

    target.tv_toolbar_title = null;
    target.activi_rv = null;

    view2131296732.setOnClickListener(null);
    view2131296732 = null;
  }
}
