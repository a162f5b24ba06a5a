/*
 * Turns a horizontal RecyclerView into a carousel whose current item sits at the centre. A
 * LinearSnapHelper snaps to the nearest item, onLayout pads both sides so first and last items can
 * reach the centre, and each layout and scroll re-applies the item transformer. updateCurrent
 * picks the item whose centre is nearest the view's centre; it runs after layouts while not
 * scrolling, after scrollToPosition and when scrolling goes idle, and tells OnItemChangedListeners
 * only on a change. Scroll-state listeners get start and end around each scroll plus onScroll
 * progress between the current item and its neighbour.
 */
package com.welrator.chuangcom.view.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.welrator.chuangcom.view.discretescrollview.transform.DiscreteScrollItemTransformer;
import com.welrator.chuangcom.view.discretescrollview.util.ScrollListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向轮播列表：当前项停在正中，滑动停下后吸附到最近的一项。
 * 滚动时对每个可见项调用 DiscreteScrollItemTransformer，position 为该项中心相对控件中心
 * 的偏移（以项宽为单位，限制在 -1..1，0 为正中）。
 */
public class DiscreteScrollView extends RecyclerView {

    private final LinearLayoutManager mLayoutManager;
    private DiscreteScrollItemTransformer mItemTransformer;
    private final List<ScrollStateChangeListener> mScrollStateChangeListeners = new ArrayList<>();
    private final List<OnItemChangedListener> mOnItemChangedListeners = new ArrayList<>();
    /** 最近一次停下时正中的 adapter 位置 */
    private int mCurrentPosition = NO_POSITION;
    /** scrollToPosition 要求、尚未生效的位置 */
    private int mPendingPosition = NO_POSITION;
    /**
     * True from the first non-idle scroll state until idle; onLayout skips updateCurrent while it
     * is set, so mid-scroll layouts do not move the current item.
     */
    private boolean mScrolling;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(mLayoutManager);
        // Items stay visible over the side padding added in onLayout.
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mItemTransformer = transformer;
        applyItemTransform();
    }

    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        mScrollStateChangeListeners.add(listener);
    }

    public void addScrollListener(@NonNull ScrollListener<?> listener) {
        addScrollStateChangeListener(new ScrollListenerAdapter<>(listener));
    }

    public void removeScrollListener(@NonNull ScrollListener<?> listener) {
        mScrollStateChangeListeners.remove(new ScrollListenerAdapter<>(listener));
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        mOnItemChangedListeners.add(listener);
    }

    /** 正中那一项的 adapter 位置，没有数据时为 NO_POSITION */
    public int getCurrentItem() {
        return mCurrentPosition;
    }

    /** 该位置的 holder，不在屏幕上时为 null */
    @Nullable
    public ViewHolder getViewHolder(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        // 左右留白等于半个控件减半个项宽，scrollToPositionWithOffset(.., 0) 正好让该项居中
        mPendingPosition = position;
        // mPendingPosition keeps onLayout from re-centring on the old item while this jump is in
        // flight; the posted runnable clears it after the layout and picks the new current item.
        mLayoutManager.scrollToPositionWithOffset(position, 0);
        post(new Runnable() {
            @Override
            public void run() {
                mPendingPosition = NO_POSITION;
                updateCurrent();
            }
        });
    }

    /** 平滑滚动到该项并使其居中 */
    @Override
    public void smoothScrollToPosition(int position) {
        Adapter adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Returns the shift that puts the item's centre on the box centre; e.g. box
                // 0..1000 and item 600..900 give 500 - 750 = -250.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Each pixel takes 60 / densityDpi ms, e.g. 0.125 ms at 480 dpi, so 1000 px take
                // about 125 ms.
                return 60f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        mLayoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 首尾也能居中：左右留白为 (控件宽 - 项宽) / 2
        if (getChildCount() > 0) {
            // Side padding comes from the first child's width: a 1080-wide view with 600-wide
            // items gets 240 on each side.
            int padding = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (padding != getPaddingLeft() || padding != getPaddingRight()) {
                // Changing padding shifts items, so the layout stops here and re-centres on the
                // pending item, else the current one, else position 0, once the new padding has
                // been laid out.
                final int keep = mPendingPosition != NO_POSITION ? mPendingPosition
                        : mCurrentPosition != NO_POSITION ? mCurrentPosition : 0;
                setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
                post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToPosition(keep);
                    }
                });
                return;
            }
        }
        applyItemTransform();
        // After a layout the current item is refreshed only when none is known or no scroll is
        // running; during a scroll it waits for the idle state.
        if (mCurrentPosition == NO_POSITION || !mScrolling) {
            updateCurrent();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyItemTransform();
        // Progress is only computed when there are state listeners and the current item's view is
        // attached.
        if (!mScrollStateChangeListeners.isEmpty() && mCurrentPosition != NO_POSITION) {
            View current = mLayoutManager.findViewByPosition(mCurrentPosition);
            if (current == null) {
                return;
            }
            // The offset is in item widths: a 600-wide current item whose centre is 300 px left of
            // centre gives -0.5.
            float offset = centerOffset(current);
            // A positive offset means the current item lies right of centre, so the list is
            // heading to the previous item; negative heads to the next. Past either end,
            // newPosition stays the current item.
            int newPosition = offset > 0 ? mCurrentPosition - 1 : mCurrentPosition + 1;
            Adapter adapter = getAdapter();
            if (adapter == null || newPosition < 0 || newPosition >= adapter.getItemCount()) {
                newPosition = mCurrentPosition;
            }
            ViewHolder currentHolder = getViewHolder(mCurrentPosition);
            ViewHolder newHolder = getViewHolder(newPosition);
            // 向右滚（看后面的项）时为负
            float scrollPosition = Math.max(-1f, Math.min(1f, offset));
            // Listeners are iterated over a copy so one may add or remove listeners during its
            // callback.
            for (ScrollStateChangeListener listener : new ArrayList<>(mScrollStateChangeListeners)) {
                listener.onScroll(scrollPosition, mCurrentPosition, newPosition, currentHolder, newHolder);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Start fires once per scroll, on the first non-idle state, and only if the current item
        // has an attached holder; end follows updateCurrent so it reports the new current item.
        if (state != SCROLL_STATE_IDLE && !mScrolling) {
            mScrolling = true;
            ViewHolder holder = getViewHolder(mCurrentPosition);
            if (holder != null) {
                for (ScrollStateChangeListener listener : new ArrayList<>(mScrollStateChangeListeners)) {
                    listener.onScrollStart(holder, mCurrentPosition);
                }
            }
        } else if (state == SCROLL_STATE_IDLE) {
            mScrolling = false;
            updateCurrent();
            ViewHolder holder = getViewHolder(mCurrentPosition);
            if (holder != null) {
                for (ScrollStateChangeListener listener : new ArrayList<>(mScrollStateChangeListeners)) {
                    listener.onScrollEnd(holder, mCurrentPosition);
                }
            }
        }
    }

    /** 子项中心相对控件中心的偏移，以项宽为单位 */
    private float centerOffset(View child) {
        float center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float childCenter = (child.getLeft() + child.getRight()) / 2f;
        // Padding is included so the reference is the centre of the content area; a zero-width
        // child reports 0 to avoid dividing by zero.
        return child.getWidth() == 0 ? 0 : (childCenter - center) / child.getWidth();
    }

    private void applyItemTransform() {
        if (mItemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Offsets are clamped to -1..1, so items more than one width away get the same
            // transform as a neighbour.
            mItemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, centerOffset(child))));
        }
    }

    /** 取最靠近中心的项为当前项，变化时通知 OnItemChangedListener */
    @SuppressWarnings("unchecked")
    private void updateCurrent() {
        View closest = null;
        float best = Float.MAX_VALUE;
        // Ties keep the earlier child, since only a strictly smaller distance replaces the best.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(centerOffset(child));
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        // With no children the current item becomes NO_POSITION and listeners get a null holder.
        int position = closest == null ? NO_POSITION : getChildAdapterPosition(closest);
        if (position == mCurrentPosition) {
            return;
        }
        mCurrentPosition = position;
        ViewHolder holder = position == NO_POSITION ? null : getViewHolder(position);
        for (OnItemChangedListener listener : new ArrayList<>(mOnItemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {

        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        /**
         * @param scrollPosition   -1..1，离开当前项的进度，负值表示朝后面的项
         * @param currentPosition  当前项
         * @param newPosition      正在靠近的项
         */
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrentHolder);
    }

    public interface ScrollListener<T extends ViewHolder> {

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrentHolder);
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        /**
         * 停下后正中的项变化时回调
         *
         * @param viewHolder      正中项的 holder，没有数据时为 null
         * @param adapterPosition 正中项的位置，没有数据时为 NO_POSITION
         */
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
