/*
 * A vertical wheel picker that attaches only the adapter rows inside its bounds. Their places come
 * from one scroll offset, mScrollY, with rows one measured pitch apart. Measuring samples row 0
 * once to fix that pitch. fillViews then drops rows that left the window, fetches new ones through
 * the adapter, and places and fades each one. Dragging writes mScrollY directly. A Scroller driven
 * by a posted runnable then takes over, and settle snaps to the nearest row and fires a changed
 * selection. Adapter changes arrive through the observer, which clamps the selection and refetches
 * every row.
 */
package com.welrator.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * 竖直滚轮选择器：拖动或快速滑动后停在最近的一行，该行即为选中项。
 * setSelection 只移动滚轮，不通知监听器；手势停下后选中项变化才回调 onItemSelected。
 */
public class WheelView extends TosAdapterView<Adapter> {

    /**
     * The wheel asks for this many row pitches plus padding as its wanted height.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int DIVIDER_COLOR = 0xFFDDDDDD;

    private Adapter mAdapter;
    /**
     * Change and invalidation both run the same resync against the adapter's current count.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };
    /**
     * Attached rows keyed by adapter position; only positions inside the visible window stay here.
     */
    private final SparseArray<View> mActive = new SparseArray<>();
    /**
     * Detached rows offered back to the adapter as convertView. The sample row from
     * measureItemHeight waits here, so the first fill reuses it.
     */
    private final ArrayList<View> mScrap = new ArrayList<>();
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private Paint mDividerPaint;
    private int mTouchSlop;
    private int mMinFling;
    private int mMaxFling;
    /**
     * Used when the sampled row measures zero: 40dp rounded, e.g. 105px at density 2.625.
     */
    private int mDefaultItemHeight;
    private int mMinWidth;
    /**
     * Row pitch in pixels; 0 means not measured yet, and then fillViews and the touch handler do
     * nothing.
     */
    private int mItemHeight;
    private int mSampleWidth;
    /** Item i sits on the centre line when mScrollY == i * mItemHeight. */
    private int mScrollY;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    /**
     * Each frame copies the Scroller's offset into mScrollY, re-lays the rows and reposts itself.
     * Once the Scroller is finished it snaps through settle. If computeScrollOffset is already
     * false, the step ends without settling.
     */
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                mScrollY = mScroller.getCurrY();
                fillViews();
                if (mScroller.isFinished()) {
                    settle();
                } else {
                    postOnAnimation(this);
                }
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFling = configuration.getScaledMinimumFlingVelocity();
        mMaxFling = configuration.getScaledMaximumFlingVelocity();
        mDefaultItemHeight = (int) (40 * density + 0.5f);
        mMinWidth = (int) (80 * density + 0.5f);
        mScroller = new Scroller(context);
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setColor(DIVIDER_COLOR);
        mDividerPaint.setStrokeWidth(Math.max(1, density));
        setClickable(true);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        // Stopping first keeps a posted step from writing an offset for the old data. Scrap is
        // emptied because those views came from the previous adapter.
        stopScroll();
        recycleAll();
        mScrap.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // A zero pitch makes the next measure pass sample the new adapter's first row.
        mItemHeight = 0;
        mScrollY = 0;
        mSelectedPosition = getCount() > 0 ? 0 : INVALID_POSITION;
        requestLayout();
        invalidate();
    }

    /** Moves the wheel to the row at once; an out-of-range position is clamped to the list. */
    @Override
    public void setSelection(int position) {
        // The offset follows the clamped row, e.g. position 7 with 5 rows of 40px gives row 4 at
        // 160. Before measuring, the offset is 0 and measureItemHeight recomputes it from the
        // selection.
        stopScroll();
        mSelectedPosition = clampPosition(position);
        mScrollY = Math.max(mSelectedPosition, 0) * mItemHeight;
        fillViews();
    }

    @Override
    public View getSelectedView() {
        // Null when the selected row is outside the attached window or the selection is
        // INVALID_POSITION.
        return mActive.get(mSelectedPosition);
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    /**
     * For five rows, -3 maps to 0 and 9 maps to 4; an empty adapter gives INVALID_POSITION.
     */
    private int clampPosition(int position) {
        int count = getCount();
        if (count == 0) {
            return INVALID_POSITION;
        }
        return Math.max(0, Math.min(position, count - 1));
    }

    /**
     * The offset that centres the last row; 0 for zero or one row.
     */
    private int maxScroll() {
        return Math.max(0, getCount() - 1) * mItemHeight;
    }

    private void onDataChanged() {
        int old = mSelectedPosition;
        // A missing selection is retried as row 0, so data arriving in an empty wheel selects the
        // first row.
        mSelectedPosition = clampPosition(mSelectedPosition < 0 ? 0 : mSelectedPosition);
        if (old == INVALID_POSITION && mSelectedPosition != INVALID_POSITION) {
            // 之前没有数据，行高需按真实行重新测量
            mItemHeight = 0;
            requestLayout();
        }
        // When idle, the wheel jumps to the possibly clamped selected row. Mid-drag or
        // mid-animation, only the offset is clamped to the new range, so the gesture finishes and
        // settle decides.
        if (mScroller.isFinished() && !mDragging) {
            mScrollY = Math.max(mSelectedPosition, 0) * mItemHeight;
        } else {
            mScrollY = Math.max(0, Math.min(mScrollY, maxScroll()));
        }
        // 数据变了，所有行重新取视图
        recycleAll();
        fillViews();
        // Only a clamp-caused change fires, e.g. selection 6 becomes 3 after the list shrinks to 4
        // rows, or INVALID_POSITION when it empties.
        if (old != mSelectedPosition) {
            fireSelectionChanged();
        }
    }

    /**
     * Does nothing until the pitch is reset to 0. Row 0 is measured with free width, and with its
     * own height if its params give a positive one. With no rows, the defaults apply. The offset
     * is recomputed because the pitch just changed.
     */
    private void measureItemHeight() {
        if (mItemHeight > 0) {
            return;
        }
        int height = 0;
        int width = 0;
        if (getCount() > 0) {
            View sample = mAdapter.getView(0, popScrap(), this);
            ViewGroup.LayoutParams lp = sample.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            sample.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
            height = sample.getMeasuredHeight();
            width = sample.getMeasuredWidth();
            mScrap.add(sample);
        }
        mItemHeight = height > 0 ? height : mDefaultItemHeight;
        mSampleWidth = Math.max(width, mMinWidth);
        mScrollY = Math.max(mSelectedPosition, 0) * mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureItemHeight();
        int width = resolveSize(mSampleWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // With 40px rows and no padding this asks for 200px, and resolveSize reconciles that with
        // the parent's spec.
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows can only be placed here, once getWidth is non-zero.
        fillViews();
    }

    private int getCenterY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }

    private View popScrap() {
        // Takes the last scrap view; null lets the adapter build a fresh row.
        return mScrap.isEmpty() ? null : mScrap.remove(mScrap.size() - 1);
    }

    private void recycleAll() {
        for (int i = 0; i < mActive.size(); i++) {
            View child = mActive.valueAt(i);
            removeViewInLayout(child);
            mScrap.add(child);
        }
        mActive.clear();
    }

    /** Adds the rows that are inside the view, drops the others and places each at its offset. */
    private void fillViews() {
        int count = getCount();
        // With no rows, no pitch or no width, nothing can be placed, so every row is dropped.
        if (count == 0 || mItemHeight == 0 || getWidth() == 0) {
            recycleAll();
            invalidate();
            return;
        }
        int itemHeight = mItemHeight;
        int centerY = getCenterY();
        // These are the rows whose slots overlap the view. Example: 200px tall, no padding, 40px
        // rows, offset 80. Centre is 100, first = floor(-20/40) = -1 clamped to 0, last =
        // ceil(180/40) = 5 clamped to the last row.
        int first = Math.max(0, (int) Math.floor((mScrollY - centerY) / (float) itemHeight));
        int last = Math.min(count - 1, (int) Math.ceil((getHeight() - centerY + mScrollY) / (float) itemHeight));
        // Walks backwards because removeAt shifts the later entries.
        for (int i = mActive.size() - 1; i >= 0; i--) {
            int position = mActive.keyAt(i);
            if (position < first || position > last) {
                View child = mActive.valueAt(i);
                mActive.removeAt(i);
                removeViewInLayout(child);
                mScrap.add(child);
            }
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int widthSpec = MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
        for (int position = first; position <= last; position++) {
            View child = mActive.get(position);
            if (child == null) {
                child = mAdapter.getView(position, popScrap(), this);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = generateDefaultLayoutParams();
                }
                // Added without a layout request, since this already runs inside layout.
                addViewInLayout(child, -1, lp, true);
                mActive.put(position, child);
            }
            // A row is re-measured only when it asked for layout or its size no longer matches the
            // content width by one pitch.
            if (child.isLayoutRequested() || child.getMeasuredWidth() != right - left
                    || child.getMeasuredHeight() != itemHeight) {
                child.measure(widthSpec, heightSpec);
            }
            // Row centre lands at centerY + position*pitch - offset; with the numbers above, row 2
            // spans 80..120 around 100.
            int top = centerY - itemHeight / 2 + position * itemHeight - mScrollY;
            child.layout(left, top, right, top + itemHeight);
            // 离中心越远越淡
            float distance = Math.abs(position * itemHeight - mScrollY) / (float) itemHeight;
            // Distance is counted in rows: one row away gives 0.7, two rows 0.4, and beyond about
            // 2.33 rows the 0.3 floor holds.
            child.setAlpha(Math.max(0.3f, 1f - distance * 0.3f));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The lines are drawn after the children so they sit over them, at the top and bottom
        // edges of the centred row.
        super.dispatchDraw(canvas);
        if (mItemHeight > 0) {
            int centerY = getCenterY();
            float top = centerY - mItemHeight / 2f;
            float bottom = centerY + mItemHeight / 2f;
            canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, mDividerPaint);
            canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, mDividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the event go elsewhere when nothing is measured or there is nothing
        // to pick.
        if (!isEnabled() || getCount() == 0 || mItemHeight == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch freezes any fling where it is, and the next UP or CANCEL snaps from
                // there. Parents are told not to intercept, so a scrolling container cannot take
                // the gesture.
                stopScroll();
                mDownY = y;
                mLastY = y;
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastY is reset once the slop is crossed, so the slop distance itself is not
                // scrolled.
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = y;
                }
                if (mDragging) {
                    // Moving the finger up raises the offset toward later rows, kept within
                    // 0..maxScroll.
                    mScrollY = Math.max(0, Math.min(mScrollY + (int) (mLastY - y), maxScroll()));
                    mLastY = y;
                    fillViews();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Velocity is in px/s capped at the platform maximum, and negated because the
                    // offset moves against the finger. The natural end is rounded to a row, e.g.
                    // 130 with 40px rows becomes row 3 at 120.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    int velocity = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocity) > mMinFling) {
                        mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, maxScroll());
                        int target = clampPosition(Math.round(mScroller.getFinalY() / (float) mItemHeight));
                        mScroller.setFinalY(target * mItemHeight);
                        postOnAnimation(mScrollRunnable);
                    } else {
                        smoothScrollToItem(clampPosition(Math.round(mScrollY / (float) mItemHeight)));
                    }
                } else {
                    // 点击中心上下的行，滚动到该行
                    int offset = Math.round((y - getCenterY()) / (float) mItemHeight);
                    smoothScrollToItem(clampPosition(Math.round(mScrollY / (float) mItemHeight) + offset));
                    performClick();
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                smoothScrollToItem(clampPosition(Math.round(mScrollY / (float) mItemHeight)));
                endTouch();
                break;
            default:
                break;
        }
        // Events are consumed once a gesture may start here, including action types the switch
        // ignores.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void endTouch() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void smoothScrollToItem(int position) {
        // Zero distance settles at once, so a changed selection still fires. The duration is 150ms
        // plus 1ms per pixel, capped at 400, e.g. 120px takes 270ms.
        int dy = position * mItemHeight - mScrollY;
        if (dy == 0) {
            settle();
            return;
        }
        mScroller.startScroll(0, mScrollY, 0, dy, Math.min(400, 150 + Math.abs(dy)));
        postOnAnimation(mScrollRunnable);
    }

    private void stopScroll() {
        // No settle happens here; callers choose whether to snap.
        mScroller.forceFinished(true);
        removeCallbacks(mScrollRunnable);
    }

    /** Snaps to the nearest row and reports it when it differs from the last selection. */
    private void settle() {
        int position = clampPosition(Math.round(mScrollY / (float) mItemHeight));
        // Negative only for an empty adapter.
        if (position < 0) {
            return;
        }
        mScrollY = position * mItemHeight;
        fillViews();
        // Only a changed row fires, so settling on the row setSelection already stored stays
        // silent.
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            fireSelectionChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // An unfinished animation is cut and snapped to the row nearest the current offset. The
        // pitch check skips snapping while unmeasured.
        if (!mScroller.isFinished()) {
            stopScroll();
            if (mItemHeight > 0) {
                settle();
            }
        }
        super.onDetachedFromWindow();
    }
}
