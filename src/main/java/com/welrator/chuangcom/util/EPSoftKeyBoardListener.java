/*
 * Offers a one-call way to watch the soft keyboard. setListener builds a SoftKeyBoardListener for
 * the activity and forwards its show and hide callbacks, with the height, to a listener of this
 * class's own interface.
 */
package com.welrator.chuangcom.util;

import android.app.Activity;

import com.welrator.chuangcom.view.SoftKeyBoardListener;

/**
 * 软键盘弹出/收起监听的静态入口
 */
public class EPSoftKeyBoardListener {

    /**
     * A null listener fails only at the first callback, with a NullPointerException.
     */
    public static void setListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        listener.keyBoardShow(height);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        listener.keyBoardHide(height);
                    }
                });
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
