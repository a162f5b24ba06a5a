/*
 * Draws an on/off switch as a rounded track and a circular thumb, both placed from mProgress,
 * which runs from 0 (off) to 1 (on). setChecked acts only on a real change: it animates mProgress
 * toward the new end over 200 ms, or jumps there when not attached, then notifies the listener;
 * toggle and clicks both go through it. Initial clickable and checked state are read straight from
 * the android: attributes in the layout.
 */
package com.welrator.chuangcom.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮：点击切换开/关，状态改变时（包括代码设置）回调监听。
 * 不可用（setEnabled(false)）或布局里 android:clickable="false" 时不处理点击，点击交给父布局。
 */
public class SwitchButton extends View implements Checkable {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int COLOR_ON = 0xFF5768EA;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_THUMB = 0xFFFFFFFF;

    private boolean mChecked;
    /** 0 = off position, 1 = on position */
    private float mProgress;
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes the switch is clickable; with them it follows android:clickable,
        // defaulting to true.
        boolean clickable = attrs == null || attrs.getAttributeBooleanValue(ANDROID_NS, "clickable", true);
        setClickable(clickable);
        mChecked = attrs != null && attrs.getAttributeBooleanValue(ANDROID_NS, "checked", false);
        mProgress = mChecked ? 1f : 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50×28 dp plus padding, and resolveSize lets an exact or at-most parent size
        // override that.
        int width = resolveSize((int) (50 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (28 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;
        mRect.set(left, top, left + width, top + height);
        mPaint.setColor(blend(COLOR_OFF, COLOR_ON, mProgress));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The thumb is inset from the track edge by 8% of the height but never less than 2 px.
        float inset = Math.max(2f, height * 0.08f);
        float thumbRadius = radius - inset;
        // The thumb centre slides from one radius in from the left to one radius in from the
        // right; e.g. width 150, height 84 gives radius 42 and a centre moving from 42 to 108 past
        // the left padding.
        float cx = left + radius + (width - 2 * radius) * mProgress;
        mPaint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    /**
     * Interpolates each 8-bit channel linearly; e.g. a channel going 0 to 200 at fraction 0.25
     * becomes 50.
     */
    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xFF) + ((((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * fraction));
        int r = (int) (((from >> 16) & 0xFF) + ((((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * fraction));
        int g = (int) (((from >> 8) & 0xFF) + ((((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * fraction));
        int b = (int) ((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * fraction));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled or not clickable leaves the touch to the parent.
        if (!isEnabled() || !isClickable()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        animateThumb(checked ? 1f : 0f);
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    private void animateThumb(float target) {
        // Cancelling the running animation first means a quick second change starts from where the
        // thumb is now, not from an end point.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!isAttachedToWindow()) {
            mProgress = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
