/*
 * Binds the four views of a WorkStateDetailAdapter.ViewHolderNormal by id and clears them again on
 * unbind. The constructor looks up each id in source and requires the stated view type. Unbind
 * nulls the fields and may run only once: a second call finds target already cleared and throws
 * IllegalStateException.
 */
package com.welrator.chuangcom.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class WorkStateDetailAdapter$ViewHolderNormal_ViewBinding implements Unbinder {
  private WorkStateDetailAdapter.ViewHolderNormal target;

  @UiThread
  public WorkStateDetailAdapter$ViewHolderNormal_ViewBinding(
      WorkStateDetailAdapter.ViewHolderNormal target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when an id is missing or has the
    // wrong type.
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_workstate_name, "field 'tvStateName'", TextView.class);
    target.tvStateDate = Utils.findRequiredViewAsType(source, R.id.tv_workstate_date, "field 'tvStateDate'", TextView.class);
    target.tvStateWeek = Utils.findRequiredViewAsType(source, R.id.tv_workstate_week, "field 'tvStateWeek'", TextView.class);
    target.llState = Utils.findRequiredViewAsType(source, R.id.ll_work_state, "field 'llState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkStateDetailAdapter.ViewHolderNormal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStateName = null;
    target.tvStateDate = null;
    target.tvStateWeek = null;
    target.llState = null;
  }
}
