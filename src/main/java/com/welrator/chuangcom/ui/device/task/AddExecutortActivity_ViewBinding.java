/*
 * Connects AddExecutortActivity's annotated fields to views in its layout and sends taps on the
 * close icon and the confirm text to onViewClicked, which tells them apart by view id. Every
 * lookup is required, so binding throws if the layout lacks any of the six ids. unbind clears each
 * field and both listeners, and it may be called only once.
 */
package com.welrator.chuangcom.ui.device.task;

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

public class AddExecutortActivity_ViewBinding implements Unbinder {
  private AddExecutortActivity target;

  private View imgToolbarLeftView;

  private View tvToolbarRightView;

  @UiThread
  public AddExecutortActivity_ViewBinding(AddExecutortActivity target) {
    // Searches from the decor view, so ids anywhere in the window's content can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExecutortActivity_ViewBinding(final AddExecutortActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    // Kept here so unbind can still reach the view after the activity's field is nulled.
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tv_toolbar_right' and method 'onViewClicked'");
    target.tv_toolbar_right = Utils.castView(view, R.id.tv_toolbar_right, "field 'tv_toolbar_right'", TextView.class);
    tvToolbarRightView = view;
    // Debounced, so a repeat tap that arrives before the first is processed is dropped rather than
    // calling onViewClicked again.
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
    AddExecutortActivity target = this.target;
    // A second call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.tv_toolbar_right = null;
    target.repair_person_rv = null;
    target.search_bg_ll = null;
    target.edt_fangke_guanli_name = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
