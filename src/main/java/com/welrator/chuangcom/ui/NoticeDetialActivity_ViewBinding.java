/*
 * Connects NoticeDetialActivity's five view fields to views under a root view and routes the back
 * arrow's debounced clicks to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root, so the content view must be set first. unbind nulls the fields and removes the
 * arrow's listener; a second call throws.
 */
package com.welrator.chuangcom.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;

public class NoticeDetialActivity_ViewBinding implements Unbinder {
    private NoticeDetialActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View imgToolbarLeftView;

    @UiThread
    public NoticeDetialActivity_ViewBinding(NoticeDetialActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeDetialActivity_ViewBinding(final NoticeDetialActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given type; the quoted
        // text names the field in that error.
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.notice_time = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'notice_time'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        // The back arrow has no field here; only its click is bound.
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "method 'onViewClicked'");
        imgToolbarLeftView = view;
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
        NoticeDetialActivity target = this.target;
        // A null target means unbind already ran, so this throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_toolbar_title = null;
        target.sub_title = null;
        target.title = null;
        target.notice_time = null;
        target.webview = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        imgToolbarLeftView.setOnClickListener(null);
        imgToolbarLeftView = null;
    }
}
