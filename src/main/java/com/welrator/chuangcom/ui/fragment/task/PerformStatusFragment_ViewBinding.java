/*
 * Binds the fragment's four view fields to views in the given layout and routes clicks on the date
 * label to onViewClicked through ButterKnife's debouncing listener. unbind then clears those
 * fields and the listener, and may run only once.
 */
package com.welrator.chuangcom.ui.fragment.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PerformStatusFragment_ViewBinding implements Unbinder {
    private PerformStatusFragment target;

    /**
     * Keeps the date label so unbind can remove its click listener after the fragment's fields are
     * cleared.
     */
    private View view7f0903c0;

    @UiThread
    public PerformStatusFragment_ViewBinding(final PerformStatusFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, using the description to
        // name the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.start_date_tv, "field 'start_date_tv' and method 'onViewClicked'");
        target.start_date_tv = Utils.castView(view, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
        view7f0903c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
        target.refresh_task = Utils.findRequiredViewAsType(source, R.id.refresh_task, "field 'refresh_task'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PerformStatusFragment target = this.target;
        // target is cleared first, so a second call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.start_date_tv = null;
        target.tablayout = null;
        target.rv_task = null;
        target.refresh_task = null;

        view7f0903c0.setOnClickListener(null);
        view7f0903c0 = null;
    }
}
