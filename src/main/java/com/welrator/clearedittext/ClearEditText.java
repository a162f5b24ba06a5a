/*
 * EditText that shows a clear icon in the right slot only while it has focus and holds text, and
 * empties the text when the icon is tapped. init picks the icon and sets its square bounds once;
 * updateClearIcon, run on every focus and text change, puts the icon in or takes it out while
 * keeping the other three drawables.
 */
package com.welrator.clearedittext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带清除按钮的输入框：有内容且获得焦点时在右侧显示清除图标，点击图标清空内容。
 * 图标取布局里的 drawableRight/drawableEnd，没有时用系统的关闭图标。
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Prefers the end drawable, then the right one; whichever the layout sets becomes the
        // clear icon.
        mClearDrawable = drawables[2] != null ? drawables[2] : getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        // Size defaults to 1.2 times the text size; the intrinsic width is used instead when it is
        // positive and at most twice that. Example: text size 40 gives 48, an icon 60 wide stays
        // 60, one 200 wide is drawn at 48.
        int size = (int) (getTextSize() * 1.2f);
        if (mClearDrawable.getIntrinsicWidth() > 0 && mClearDrawable.getIntrinsicWidth() <= size * 2) {
            size = mClearDrawable.getIntrinsicWidth();
        }
        mClearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            // called by the super constructor before init()
            return;
        }
        boolean visible = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Slot 2 is non-null only while the icon is shown, so taps where a hidden icon would be do
        // nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area runs from the icon's left edge, less the drawable padding, to the
            // view's right edge. Example: width 600, right padding 20, icon 48, padding 8 gives x
            // between 524 and 600.
            boolean onIcon = event.getX() > right - mClearDrawable.getBounds().width() - getCompoundDrawablePadding()
                    && event.getX() < getWidth();
            if (onIcon) {
                setText("");
            }
        }
        // The event still reaches super, so the tap also moves focus and the cursor as usual.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }
}
