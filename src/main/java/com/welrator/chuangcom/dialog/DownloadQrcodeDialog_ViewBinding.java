/*
 * Connects DownloadQrcodeDialog to its inflated layout when ButterKnife.bind is called. It fills
 * the dialog's three view fields and sends clicks on five views to onViewClicked. Those five views
 * are kept in fields so that unbind can remove their listeners and drop every reference. unbind
 * may run only once.
 */
package com.welrator.chuangcom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class DownloadQrcodeDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DownloadQrcodeDialog target;

  private View view7f090377;

  private View view7f0904bb;

  private View view7f0902f8;

  private View view7f090119;

  private View view7f0901c6;

  @UiThread
  public DownloadQrcodeDialog_ViewBinding(DownloadQrcodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has a different type, so a layout mismatch fails at bind time.
    target.qrcode_iv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'qrcode_iv'", ImageView.class);
    target.pass_qrcode_ll = Utils.findRequiredViewAsType(source, R.id.pass_qrcode_ll, "field 'pass_qrcode_ll'", LinearLayout.class);
    target.pass_duration_tv = Utils.findRequiredViewAsType(source, R.id.pass_duration_tv, "field 'pass_duration_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_qrcode_ll, "method 'onViewClicked'");
    view7f090377 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a fast double tap does not save or share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_share_ll, "method 'onViewClicked'");
    view7f0904bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_share_ll, "method 'onViewClicked'");
    view7f0902f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_linked_ll, "method 'onViewClicked'");
    view7f090119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_add_close, "method 'onViewClicked'");
    view7f0901c6 = view;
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
    DownloadQrcodeDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the dialog's view fields are null, so any later use of them throws
    // NullPointerException.
    target.qrcode_iv = null;
    target.pass_qrcode_ll = null;
    target.pass_duration_tv = null;

    // Removing each listener lets go of the anonymous listener that refers to target.
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f0904bb.setOnClickListener(null);
    view7f0904bb = null;
    view7f0902f8.setOnClickListener(null);
    view7f0902f8 = null;
    view7f090119.setOnClickListener(null);
    view7f090119 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
  }
}
