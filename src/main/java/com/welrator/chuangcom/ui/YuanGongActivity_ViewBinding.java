/*
 * Binds six views of the employee screen to its fields and routes clicks on four of them to
 * onViewClicked, including a search button that has no field. The clickable views are also held
 * here so unbind can detach their listeners after clearing the activity's fields. unbind works
 * once; a second call throws.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class YuanGongActivity_ViewBinding implements Unbinder {
  private YuanGongActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View view7f0901dc;

  private View view7f0901dd;

  private View view7f09042f;

  /**
   * The search button has no field in the activity, so this is the only reference to it.
   */
  private View view7f0900a4;

  @UiThread
  public YuanGongActivity_ViewBinding(YuanGongActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuanGongActivity_ViewBinding(final YuanGongActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding. The description names both, so a
    // missing id reports which one failed.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0901dc = view;
    // Debouncing ignores further clicks until the main thread re-enables them, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_right, "field 'imgToolbarRight' and method 'onViewClicked'");
    target.imgToolbarRight = Utils.castView(view, R.id.img_toolbar_right, "field 'imgToolbarRight'", ImageView.class);
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtYuangongName = Utils.findRequiredViewAsType(source, R.id.edt_yuangong_name, "field 'edtYuangongName'", EditText.class);
    target.rvYuangong = Utils.findRequiredViewAsType(source, R.id.rv_yuangong, "field 'rvYuangong'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_page, "field 'tvChoosePage' and method 'onViewClicked'");
    target.tvChoosePage = Utils.castView(view, R.id.tv_choose_page, "field 'tvChoosePage'", TextView.class);
    view7f09042f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yuangong_search, "method 'onViewClicked'");
    view7f0900a4 = view;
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
    YuanGongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.imgToolbarRight = null;
    target.edtYuangongName = null;
    target.rvYuangong = null;
    target.tvChoosePage = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f09042f.setOnClickListener(null);
    view7f09042f = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
  }
}
