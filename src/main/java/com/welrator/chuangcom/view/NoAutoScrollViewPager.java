/*
 * A ViewPager whose finger swiping is off by default and can be switched on with setScanScroll;
 * changing the page from code still works.
 */
package com.welrator.chuangcom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Description: 禁止滑动的ViewPager
 */

public class NoAutoScrollViewPager extends ViewPager {
    private static final String TAG = "CustomViewPager";
    /**
     * False at start, so a new pager ignores swipes until swiping is enabled.
     */
    private boolean isCanScroll = false;

    public NoAutoScrollViewPager(Context context) {
        super(context);
    }

    public NoAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * Not intercepting leaves touches to the pages' child views, and returning false from
     * onTouchEvent makes the pager ignore swipe gestures.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isCanScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }
}
