/*
 * Connects the complaint form layout to ComplaintFormActivity. Eleven views are looked up under a
 * root and stored in the activity's fields. The back icon, the submit button and the type row also
 * get debounced listeners that forward to onViewClicked. The binding must be built on the UI
 * thread after the layout is set. unbind may be called only once; it nulls the fields and removes
 * the three listeners.
 */
package com.welrator.chuangcom.ui.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class ComplaintFormActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private ComplaintFormActivity target;

  /**
   * Kept only so unbind can remove listeners after the activity's fields are nulled; the same
   * holds for the two fields below.
   */
  private View imgToolbarLeftView;

  private View submitView;

  private View complaintTypeLlView;

  @UiThread
  public ComplaintFormActivity_ViewBinding(ComplaintFormActivity target) {
    // The decor view is the lookup root, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintFormActivity_ViewBinding(final ComplaintFormActivity target, View source) {
    this.target = target;

    // Each clickable view is found untyped, cast into its field and kept, so one reference serves
    // both binding and unbinding.
    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
    target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // While the activity keeps submit_tv disabled, Android delivers no clicks to it, so
    // onViewClicked only receives submits from an enabled button.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'onViewClicked'");
    target.submit_tv = Utils.castView(view, R.id.submit_tv, "field 'submit_tv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.complaint_desc_et = Utils.findRequiredViewAsType(source, R.id.complaint_desc_et, "field 'complaint_desc_et'", EditText.class);
    target.complaint_object_et = Utils.findRequiredViewAsType(source, R.id.complaint_object_et, "field 'complaint_object_et'", EditText.class);
    target.complaint_location_et = Utils.findRequiredViewAsType(source, R.id.complaint_location_et, "field 'complaint_location_et'", EditText.class);
    target.desc_length_tv = Utils.findRequiredViewAsType(source, R.id.desc_length_tv, "field 'desc_length_tv'", TextView.class);
    target.complaint_object_ll = Utils.findRequiredViewAsType(source, R.id.complaint_object_ll, "field 'complaint_object_ll'", LinearLayout.class);
    target.complaint_location_ll = Utils.findRequiredViewAsType(source, R.id.complaint_location_ll, "field 'complaint_location_ll'", LinearLayout.class);
    // A click on the type row starts the dictionary fetch in the activity, which opens the picker.
    view = Utils.findRequiredView(source, R.id.complaint_type_ll, "field 'complaint_type_ll' and method 'onViewClicked'");
    target.complaint_type_ll = Utils.castView(view, R.id.complaint_type_ll, "field 'complaint_type_ll'", LinearLayout.class);
    complaintTypeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.complaint_type_tv = Utils.findRequiredViewAsType(source, R.id.complaint_type_tv, "field 'complaint_type_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintFormActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.imgToolbarLeft = null;
    target.submit_tv = null;
    target.complaint_desc_et = null;
    target.complaint_object_et = null;
    target.complaint_location_et = null;
    target.desc_length_tv = null;
    target.complaint_object_ll = null;
    target.complaint_location_ll = null;
    target.complaint_type_ll = null;
    target.complaint_type_tv = null;

    // Listeners are removed through the kept views because the activity fields were nulled above.
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    complaintTypeLlView.setOnClickListener(null);
    complaintTypeLlView = null;
  }
}
