/*
 * Connects OrganizationStructureActivity to its layout: the constructor looks up four views by ID
 * into the activity's fields and sends clicks on the toolbar back arrow to onViewClicked, and
 * unbind undoes both. unbind may run only once, since it clears target and a second call throws.
 */
package com.welrator.chuangcom.ui.structure;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.clearedittext.ClearEditText;

public class OrganizationStructureActivity_ViewBinding implements Unbinder {
  private OrganizationStructureActivity target;

  private View imgToolbarLeftView;

  @UiThread
  public OrganizationStructureActivity_ViewBinding(OrganizationStructureActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationStructureActivity_ViewBinding(final OrganizationStructureActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the ID is missing or the view has another type, so a
    // layout mismatch fails here instead of leaving a null field.
    target.lvDeptInfo = Utils.findRequiredViewAsType(source, R.id.lv_dept_info, "field 'lvDeptInfo'", ListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.empty_view_ll = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'empty_view_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    imgToolbarLeftView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a double tap reaches onViewClicked once.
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
    OrganizationStructureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDeptInfo = null;
    target.etSearch = null;
    target.tvToolbarTitle = null;
    target.empty_view_ll = null;

    // Removing the listener drops the view's reference to the activity.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
  }
}
