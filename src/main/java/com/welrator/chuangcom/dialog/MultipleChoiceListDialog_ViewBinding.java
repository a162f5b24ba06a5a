/*
 * Connects MultipleChoiceListDialog to its inflated layout. It assigns the RecyclerView and title
 * TextView fields and routes clicks on the cancel and confirm views to the dialog's onClick, which
 * tells them apart by view id. The two click views are kept so that unbind can detach their
 * listeners and drop the references.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class MultipleChoiceListDialog_ViewBinding implements Unbinder {
  private MultipleChoiceListDialog target;

  private View view7f0900b8;

  private View view7f090111;

  @UiThread
  public MultipleChoiceListDialog_ViewBinding(MultipleChoiceListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a mismatched layout fails here at once.
    target.bill_rv = Utils.findRequiredViewAsType(source, R.id.bill_rv, "field 'bill_rv'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    view7f0900b8 = view;
    // DebouncingOnClickListener drops a click that lands before the previous one has been handled,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confrim_tv, "method 'onClick'");
    view7f090111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleChoiceListDialog target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bill_rv = null;
    target.title_tv = null;

    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f090111.setOnClickListener(null);
    view7f090111 = null;
  }
}
