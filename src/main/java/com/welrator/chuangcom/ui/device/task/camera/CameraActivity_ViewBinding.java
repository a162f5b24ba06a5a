/*
 * Wires a CameraActivity to its layout. The constructor looks up the toolbar, the preview surface
 * and the flash icon by id and stores them in the activity's fields. It also attaches click
 * listeners to four views, and all four forward to the same onViewClicked, which has to tell them
 * apart by the view it receives. The views that carry listeners are kept in this object so unbind
 * can detach them later. Binding happens once per activity instance, and unbind may run at most
 * once.
 */
package com.welrator.chuangcom.ui.device.task.camera;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * These views are held here rather than read back from the activity, because three of the four
   * have no field in the activity at all.
   */
  private View cameraFlashView;

  private View toolbarLeftView;

  private View cameraCloseView;

  private View cameraTakeView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_surface, "field 'cameraPreview'", CameraPreview.class);
    view = Utils.findRequiredView(source, R.id.camera_flash, "field 'camera_flash' and method 'onViewClicked'");
    target.camera_flash = Utils.castView(view, R.id.camera_flash, "field 'camera_flash'", ImageView.class);
    cameraFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_close, "method 'onViewClicked'");
    cameraCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_take, "method 'onViewClicked'");
    cameraTakeView = view;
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
    CameraActivity target = this.target;
    // A second call throws here; without this check it would reach the view fields that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cameraPreview = null;
    target.camera_flash = null;

    // Clearing each listener drops the anonymous listener's hold on the activity, since each one
    // captures target.
    cameraFlashView.setOnClickListener(null);
    cameraFlashView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    cameraCloseView.setOnClickListener(null);
    cameraCloseView = null;
    cameraTakeView.setOnClickListener(null);
    cameraTakeView = null;
  }
}
