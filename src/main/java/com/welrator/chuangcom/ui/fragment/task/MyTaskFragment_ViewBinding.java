/*
 * Binds MyTaskFragment's list and refresh-layout fields to the views with matching ids in the
 * inflated layout. unbind sets both fields back to null.
 */
package com.welrator.chuangcom.ui.fragment.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTaskFragment_ViewBinding implements Unbinder {
    private MyTaskFragment target;

    @UiThread
    public MyTaskFragment_ViewBinding(MyTaskFragment target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or points to a view of another type.
        target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
        target.refresh_task = Utils.findRequiredViewAsType(source, R.id.refresh_task, "field 'refresh_task'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTaskFragment target = this.target;
        // A repeated unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_task = null;
        target.refresh_task = null;
    }
}
