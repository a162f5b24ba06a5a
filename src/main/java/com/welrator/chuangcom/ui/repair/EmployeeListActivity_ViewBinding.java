/*
 * Connects EmployeeListActivity's annotated fields to views looked up under a root view. Clicks on
 * the close icon and on the confirm text are routed to onViewClicked through debouncing listeners.
 * unbind reverses all of this by nulling the target's fields and detaching both listeners, and it
 * can succeed only once per instance.
 */
package com.welrator.chuangcom.ui.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class EmployeeListActivity_ViewBinding implements Unbinder {
  private EmployeeListActivity target;

  private View imgToolbarLeftView;

  private View tvToolbarRightView;

  @UiThread
  public EmployeeListActivity_ViewBinding(EmployeeListActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeListActivity_ViewBinding(final EmployeeListActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails, naming the quoted field, when the id is missing from the layout or the
    // view has another type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    // Each clickable view is kept here so unbind can remove its listener after the target's fields
    // have been nulled.
    imgToolbarLeftView = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap on confirm does not
    // dispatch the task twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onViewClicked'");
    target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repair_person_rv = Utils.findRequiredViewAsType(source, R.id.repair_person_rv, "field 'repair_person_rv'", RecyclerView.class);
    target.search_bg_ll = Utils.findRequiredViewAsType(source, R.id.search_bg_ll, "field 'search_bg_ll'", LinearLayout.class);
    target.edt_fangke_guanli_name = Utils.findRequiredViewAsType(source, R.id.edt_fangke_guanli_name, "field 'edt_fangke_guanli_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeListActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.tv_toolbar_right = null;
    target.repair_person_rv = null;
    target.search_bg_ll = null;
    target.edt_fangke_guanli_name = null;

    // Clearing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
