/*
 * Points UseStatusDialog's recyclerView field at the R.id.recyclerView view inside source, and
 * releases it when unbind is called.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class UseStatusDialog_ViewBinding implements Unbinder {
  private UseStatusDialog target;

  @UiThread
  public UseStatusDialog_ViewBinding(UseStatusDialog target, View source) {
    this.target = target;

    // Throws when that id is absent or holds another view type; the field must be non-private for
    // this direct write.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseStatusDialog target = this.target;
    // Only one unbind is allowed; the next throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
