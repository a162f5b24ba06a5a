/*
 * Connects MeetingAttendeeActivity's annotated fields and click method to its layout. The
 * constructor looks up each view by id in the given root, failing if one is missing or has the
 * wrong type, and assigns it to the activity. It also gives the three clickable views a listener
 * that forwards to onViewClicked. Those three views are kept in fields so that unbind can detach
 * their listeners after clearing the activity's view fields.
 */
package com.welrator.chuangcom.ui.metting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class MeetingAttendeeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as released.
   */
  private MeetingAttendeeActivity target;

  private View view7f0901dc;

  private View view7f090473;

  private View view7f09020f;

  @UiThread
  public MeetingAttendeeActivity_ViewBinding(MeetingAttendeeActivity target) {
    // Binding from the activity alone searches its whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingAttendeeActivity_ViewBinding(final MeetingAttendeeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    view7f0901dc = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolBarRight' and method 'onViewClicked'");
    target.tvToolBarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolBarRight'", TextView.class);
    view7f090473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMeetingAttendee = Utils.findRequiredViewAsType(source, R.id.rv_meeting_attendee, "field 'rvMeetingAttendee'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_all, "field 'ivAll' and method 'onViewClicked'");
    target.ivAll = Utils.castView(view, R.id.iv_all, "field 'ivAll'", ImageView.class);
    view7f09020f = view;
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
    MeetingAttendeeActivity target = this.target;
    // A second call fails instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.tvToolBarRight = null;
    target.rvMeetingAttendee = null;
    target.ivAll = null;

    // Listeners are removed so the views no longer hold a reference to the activity.
    view7f0901dc.setOnClickListener(null);
    view7f0901dc = null;
    view7f090473.setOnClickListener(null);
    view7f090473 = null;
    view7f09020f.setOnClickListener(null);
    view7f09020f = null;
  }
}
