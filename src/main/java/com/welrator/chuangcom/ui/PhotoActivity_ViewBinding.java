/*
 * Binds PhotoActivity's image and progress bar fields by id, and makes a tap on the image call its
 * no-argument onViewClicked. unbind clears both fields and the listener, and throws if called a
 * second time.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  private View photoDetailView;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    // The image is both a field and a click target, so it is fetched once and then cast. castView
    // throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_photo_detail, "field 'photoDetail' and method 'onViewClicked'");
    target.photoDetail = Utils.castView(view, R.id.img_photo_detail, "field 'photoDetail'", ImageView.class);
    // Kept so unbind can still remove the listener after the activity's field has been nulled.
    photoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The progress bar is only bound as a field and gets no listener.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.photoDetail = null;
    target.loadingBar = null;

    photoDetailView.setOnClickListener(null);
    photoDetailView = null;
  }
}
