/*
 * Infers soft-keyboard show and hide from changes in the window's visible height, checked on every
 * global layout of the decor view. The first layout records a baseline; after that a shrink or
 * growth larger than MIN_KEYBOARD_HEIGHT updates the baseline and is reported as the keyboard
 * height, while smaller changes are ignored and leave the baseline unchanged.
 */
package com.welrator.chuangcom.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出/收起：根据窗口可见区域高度的变化判断
 */
public class SoftKeyBoardListener {

    /** 高度变化超过此值（px）才算键盘弹出或收起 */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View mRootView;
    private int mVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    public SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mRootView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                // A zero baseline means no layout has been seen yet, so the first height is only
                // recorded and nothing is reported.
                if (mVisibleHeight == 0) {
                    mVisibleHeight = visibleHeight;
                    return;
                }
                int diff = mVisibleHeight - visibleHeight;
                if (diff > MIN_KEYBOARD_HEIGHT) {
                    mVisibleHeight = visibleHeight;
                    if (mListener != null) {
                        mListener.keyBoardShow(diff);
                    }
                } else if (-diff > MIN_KEYBOARD_HEIGHT) {
                    mVisibleHeight = visibleHeight;
                    if (mListener != null) {
                        mListener.keyBoardHide(-diff);
                    }
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        /** @param height 键盘高度（px） */
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
