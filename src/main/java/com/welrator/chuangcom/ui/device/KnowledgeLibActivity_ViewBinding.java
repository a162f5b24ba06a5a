/*
 * Wires KnowledgeLibActivity's view fields to the views in its layout and sends taps on the two
 * toolbar controls to the activity's onViewClicked. The constructor must run on the UI thread
 * after the layout is set, because every lookup is required and fails if an id is missing. unbind
 * reverses the work: it clears the activity's fields and detaches both click listeners. The two
 * clickable views are also kept in this object's own fields because unbind still needs them after
 * the activity's references are nulled.
 */
package com.welrator.chuangcom.ui.device;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KnowledgeLibActivity_ViewBinding implements Unbinder {
  private KnowledgeLibActivity target;

  private View imgToolbarLeftView;

  private View tvToolbarRightView;

  @UiThread
  public KnowledgeLibActivity_ViewBinding(KnowledgeLibActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // hierarchy can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeLibActivity_ViewBinding(final KnowledgeLibActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast into the activity field
    // and also kept for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    // Debounced, so a repeat tap that arrives before the first is handled is dropped rather than
    // calling onViewClicked twice.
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
    target.knowledge_rv = Utils.findRequiredViewAsType(source, R.id.knowledge_rv, "field 'knowledge_rv'", RecyclerView.class);
    target.search_bg_ll = Utils.findRequiredViewAsType(source, R.id.search_bg_ll, "field 'search_bg_ll'", LinearLayout.class);
    target.edt_device_name = Utils.findRequiredViewAsType(source, R.id.edt_device_name, "field 'edt_device_name'", EditText.class);
    target.refresh_task = Utils.findRequiredViewAsType(source, R.id.refresh_task, "field 'refresh_task'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeLibActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.tv_toolbar_right = null;
    target.knowledge_rv = null;
    target.search_bg_ll = null;
    target.edt_device_name = null;
    target.refresh_task = null;

    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
