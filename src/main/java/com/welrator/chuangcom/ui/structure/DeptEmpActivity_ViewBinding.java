/*
 * Fills DeptEmpActivity's annotated view fields by looking up each id in the given root view,
 * which is the window's decor view when only the activity is passed. A missing view or one of the
 * wrong type throws an exception naming the field. The back icon's click goes to onViewClicked
 * through a debouncing listener. unbind clears these fields and the listener and may run only
 * once.
 */
package com.welrator.chuangcom.ui.structure;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrator.chuangcom.R;
import com.welrator.clearedittext.ClearEditText;

public class DeptEmpActivity_ViewBinding implements Unbinder {
    private DeptEmpActivity target;

    /**
     * Kept so unbind can detach the click listener from the back icon.
     */
    private View imgToolbarLeftView;

    @UiThread
    public DeptEmpActivity_ViewBinding(DeptEmpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeptEmpActivity_ViewBinding(final DeptEmpActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_toolbar_left, "field 'imgToolbarLeft' and method 'onViewClicked'");
        target.imgToolbarLeft = Utils.castView(view, R.id.img_toolbar_left, "field 'imgToolbarLeft'", ImageView.class);
        imgToolbarLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lvDeptInfo = Utils.findRequiredViewAsType(source, R.id.lv_dept_info, "field 'lvDeptInfo'", ListView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeptEmpActivity target = this.target;
        // A second unbind call throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgToolbarLeft = null;
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.lvDeptInfo = null;
        target.etSearch = null;

        imgToolbarLeftView.setOnClickListener(null);
        imgToolbarLeftView = null;
    }
}
