/*
 * Base for full-screen popups. A subclass inflates its layout into view, then calls setViw to
 * attach it and apply the shared window settings. It reports choices through whichever of the
 * three listener types it holds.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗基类: 子类把布局填进view后调用setViw()
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * Must be set before setViw, which hands it to setContentView.
     */
    protected android.view.View view;
    protected onSubmitListener onSubmit;
    protected OnTwoSubmitListener onTwoSubmitListener;
    protected OnThreeSubmitListener onThreeSubmitListener;

    public BasePopupWindow(Context context) {
        super(context);
    }

    /**
     * 全屏半透明背景, 可获取焦点, 点击外部关闭
     */
    public void setViw() {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // 0x80000000 is ARGB black with alpha 0x80, about half transparent, drawn behind the
        // content.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    /**
     * Single-action callback carrying one string result.
     */
    public interface onSubmitListener {
        void onSubmit(String string);
    }

    public interface OnTwoSubmitListener {
        void onSubmit(String string);

        void onCancle();
    }

    /**
     * Adds the openAlum and takePhoto actions on top of submit and cancel.
     */
    public interface OnThreeSubmitListener {
        void onSubmit(String string);

        void onCancle();

        void openAlum();

        void takePhoto();
    }
}
