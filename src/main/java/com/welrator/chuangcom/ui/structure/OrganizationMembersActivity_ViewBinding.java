/*
 * Binds OrganizationMembersActivity's view fields to views found by id under a root view, by
 * default the window's decor view. It also routes clicks on the back icon and the search field to
 * onViewClicked. unbind reverses this by clearing every field and removing both click listeners,
 * and it works only once per binding.
 */
package com.welrator.chuangcom.ui.structure;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.clearedittext.ClearEditText;

public class OrganizationMembersActivity_ViewBinding implements Unbinder {
  private OrganizationMembersActivity target;

  private View imgToolbarLeftView;
  private View etSearchView;

  @UiThread
  public OrganizationMembersActivity_ViewBinding(OrganizationMembersActivity target) {
    // Uses the activity's decor view as the root, so all ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationMembersActivity_ViewBinding(final OrganizationMembersActivity target,
      View source) {
    this.target = target;

    View view;
    // The message names the field and method so that a failure from a missing id points to what
    // needed it.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    // Kept separately so unbind can still remove the listener after the target's field has been
    // cleared.
    imgToolbarLeftView = view;
    // ButterKnife's debouncing listener drops repeated clicks that come in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lvDeptInfo = Utils.findRequiredViewAsType(source, R.id.lv_dept_info, "field 'lvDeptInfo'", ListView.class);
    view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.file_list_ll = Utils.findRequiredViewAsType(source, R.id.file_list_ll, "field 'file_list_ll'", LinearLayout.class);
    target.frist_depart = Utils.findRequiredViewAsType(source, R.id.frist_depart, "field 'frist_depart'", TextView.class);
    target.last_depart = Utils.findRequiredViewAsType(source, R.id.last_depart, "field 'last_depart'", TextView.class);
    target.empty_view_ll = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'empty_view_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationMembersActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.lvDeptInfo = null;
    target.etSearch = null;
    target.file_list_ll = null;
    target.frist_depart = null;
    target.last_depart = null;
    target.empty_view_ll = null;

    // Removing the listeners frees the reference each anonymous listener holds to the activity.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
