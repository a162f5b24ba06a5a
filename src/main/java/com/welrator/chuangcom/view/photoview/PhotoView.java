/*
 * Zooms and pans an image by combining two matrices: mBaseMatrix fits the drawable centred in the
 * content area, and mSuppMatrix adds the user's scale and translation. Each gesture changes
 * mSuppMatrix and calls applyMatrix, which maps the image bounds through both, shifts mSuppMatrix
 * so the image is centred or edge-aligned, and sets the product as the image matrix. Gestures and
 * matrix drawing stay off until enable() switches to MATRIX scale type; a new drawable resets the
 * user zoom.
 */
package com.welrator.chuangcom.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片：enable() 后支持双指缩放、拖动、双击放大/还原，单击触发 OnClickListener。
 * 图片默认居中完整显示；放大后拖到边缘时把横向滑动交还给外层（如 ViewPager）。
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private boolean mEnabled;
    /** 图片居中完整显示的矩阵 */
    private final Matrix mBaseMatrix = new Matrix();
    /** 用户缩放、拖动叠加的矩阵 */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Product of the base and supplementary matrices, rebuilt on every applyMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // 限制在 1 ~ MAX_SCALE 之间
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                // Scale is the zoom above fit, so clamping the step keeps it within 1..4: at 3x a
                // pinch step of 1.6 is cut to 4/3.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags during a pinch are ignored so panning and scaling do not fight.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // Called after applyMatrix so the edge check follows the latest bounds.
                allowParentAtEdge(distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                performClick();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Above 1.01x, allowing for float error, a double tap returns to the fit;
                // otherwise it zooms to 2.5x around the tap point by scaling with target over
                // current.
                float target = scale > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                mSuppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    /** 打开缩放手势 */
    public void enable() {
        mEnabled = true;
        setScaleType(ScaleType.MATRIX);
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mEnabled) {
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mEnabled) {
            updateBaseMatrix();
        }
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        // Without a drawable, a laid-out size or an intrinsic size, the base matrix stays
        // identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Reads only the x scale, since every scale applied here is uniform.
        return mValues[Matrix.MSCALE_X];
    }

    /** 修正平移：图片比控件小的方向居中，比控件大的方向不留空边 */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mDrawMatrix.mapRect(mRect);
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // The shift is folded into mSuppMatrix itself, so later gestures start from the
            // corrected position.
            mSuppMatrix.postTranslate(fix(mRect.left, mRect.right, viewWidth), fix(mRect.top, mRect.bottom, viewHeight));
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        // Before enable() the matrix is computed but not applied, leaving the view's own scale
        // type in charge.
        if (mEnabled) {
            setImageMatrix(mDrawMatrix);
        }
    }

    /**
     * Returns the shift for one axis: a smaller image is centred, e.g. 0..600 in 1000 shifts by
     * 200; a larger one loses any gap, e.g. start 50 shifts by -50, end 950 in 1000 shifts by 50.
     */
    private static float fix(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    /** 横向已拖到图片边缘时，让外层接管滑动 */
    private void allowParentAtEdge(float distanceX) {
        ViewParent parent = getParent();
        if (parent == null) {
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The half-pixel tolerance absorbs float error; distanceX is positive for a leftward
        // finger, so dragging left at the right edge or right at the left edge hands over.
        boolean atLeft = mRect.left >= -0.5f;
        boolean atRight = mRect.right <= viewWidth + 0.5f;
        boolean atEdge = (distanceX < 0 && atLeft) || (distanceX > 0 && atRight);
        if (atEdge && !mScaleDetector.isInProgress()) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        int action = event.getActionMasked();
        // At fit scale with one finger the parent may intercept from the start, so outer paging
        // still works on an unzoomed image.
        if (parent != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN)) {
            // 放大或双指时先由自己处理
            parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // All events are consumed while enabled, so clicks only come from the single-tap callback.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
