/*
 * Connects PersonBusinessCardActivity to its layout: it fills the title, the avatar and five text
 * fields from the view tree and sends clicks on the avatar, the toolbar back arrow and call_up_ll
 * to the one onViewClicked method, which must tell them apart by view ID. unbind nulls the fields,
 * removes all three listeners and throws if called a second time.
 */
package com.welrator.chuangcom.ui.structure;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.RoundImage;

public class PersonBusinessCardActivity_ViewBinding implements Unbinder {
  private PersonBusinessCardActivity target;

  private View headerIvView;

  private View imgToolbarLeftView;

  private View callUpLlView;

  @UiThread
  public PersonBusinessCardActivity_ViewBinding(PersonBusinessCardActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must have run before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonBusinessCardActivity_ViewBinding(final PersonBusinessCardActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // The avatar is both a field and a click target, so it is looked up once with findRequiredView
    // and then cast to RoundImage; castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.header_iv, "field 'header_iv' and method 'onViewClicked'");
    target.header_iv = Utils.castView(view, R.id.header_iv, "field 'header_iv'", RoundImage.class);
    headerIvView = view;
    // Each listener is a DebouncingOnClickListener, which ignores further clicks until a reset
    // posted to the main thread runs, so a double tap on the call row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five text views must all exist in the layout; a missing ID throws while binding rather
    // than later.
    target.user_chinise_name = Utils.findRequiredViewAsType(source, R.id.user_chinise_name, "field 'user_chinise_name'", TextView.class);
    target.user_english_name = Utils.findRequiredViewAsType(source, R.id.user_english_name, "field 'user_english_name'", TextView.class);
    target.user_depart = Utils.findRequiredViewAsType(source, R.id.user_depart, "field 'user_depart'", TextView.class);
    target.user_position = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'user_position'", TextView.class);
    target.user_phone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'user_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
    imgToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_up_ll, "method 'onViewClicked'");
    callUpLlView = view;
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
    // target is cleared first, so a repeated call finds null and throws instead of nulling the
    // fields again.
    PersonBusinessCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.header_iv = null;
    target.user_chinise_name = null;
    target.user_english_name = null;
    target.user_depart = null;
    target.user_position = null;
    target.user_phone = null;

    // The three stored views are kept only so their listeners can be removed here, which drops
    // their references to the activity.
    headerIvView.setOnClickListener(null);
    headerIvView = null;
    imgToolbarLeftView.setOnClickListener(null);
    imgToolbarLeftView = null;
    callUpLlView.setOnClickListener(null);
    callUpLlView = null;
  }
}
