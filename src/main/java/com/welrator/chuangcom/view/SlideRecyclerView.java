/*
 * Lets the user swipe a row left to reveal its menu by scrolling the row's own content rather than
 * moving the row. onInterceptTouchEvent records the down point and takes over once a horizontal
 * drag passes the touch slop; onTouchEvent then follows the finger within 0..menu width and, on
 * release, settles open or closed by fling speed or by how much menu shows. One Scroller and one
 * runnable animate one row at a time, tracked in mAnimItem, while mOpenItem holds the row left
 * open. List scrolling, data changes, a new adapter or a touch outside the open menu close it.
 */
package com.welrator.chuangcom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 左滑显示菜单的列表：每行的根布局是一个 ViewGroup，最后一个子控件是菜单（如删除按钮），
 * 排在内容右边、超出行宽（例如横向 LinearLayout：内容 match_parent，菜单固定宽度）。
 * 左滑把整行向左滚出菜单；同一时间只开一行，点别处、上下滚动或数据变化时收起。
 */
public class SlideRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    /**
     * A fling must be four times the system minimum to count, so slower releases fall back to the
     * half-open rule in onTouchEvent.
     */
    private final int mMinFling;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /** 当前打开菜单的行 */
    private ViewGroup mOpenItem;
    /** 本次手势按下的行 */
    private ViewGroup mTouchItem;
    /** 正在动画的行 */
    private View mAnimItem;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mSliding;
    /** 本次手势只用来收起菜单，不交给子控件 */
    private boolean mSwallow;

    /**
     * Steps the Scroller once per frame and applies its x to the animated row; it stops re-posting
     * when the scroll finishes or mAnimItem is cleared.
     */
    private final Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAnimItem != null && mScroller.computeScrollOffset()) {
                mAnimItem.scrollTo(mScroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    /**
     * On inserts, removals or a full change every row is snapped shut, since positions may shift
     * under an open row.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            closeAll();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            closeAll();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            closeAll();
        }
    };

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFling = configuration.getScaledMinimumFlingVelocity() * 4;
        mScroller = new Scroller(context);
    }

    /**
     * Moves the data observer from the old adapter to the new one, so only the current adapter's
     * changes close menus, then closes all rows.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        closeAll();
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        // 复用的行可能还停在打开的位置
        if (child != mOpenItem && child.getScrollX() != 0) {
            child.scrollTo(0, 0);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // When the list starts dragging or settling, the open row animates shut and is forgotten.
        if (state != SCROLL_STATE_IDLE && mOpenItem != null) {
            smoothScrollItem(mOpenItem, 0);
            mOpenItem = null;
        }
    }

    /**
     * The menu is the last child, so its width is how far a row may scroll; rows that are not
     * ViewGroups or have fewer than two children get 0 and cannot slide.
     */
    private static int menuWidth(View item) {
        if (!(item instanceof ViewGroup) || ((ViewGroup) item).getChildCount() < 2) {
            return 0;
        }
        ViewGroup group = (ViewGroup) item;
        return group.getChildAt(group.getChildCount() - 1).getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mLastX = x;
                mSliding = false;
                mSwallow = false;
                View child = findChildViewUnder(x, y);
                mTouchItem = child instanceof ViewGroup ? (ViewGroup) child : null;
                // With a row open, a touch counts as on its menu only if it lands on that row
                // right of its right edge minus the menu width, e.g. right 1080 and menu 200 means
                // x > 880.
                if (mOpenItem != null) {
                    boolean onOpenMenu = mTouchItem == mOpenItem
                            && x > mOpenItem.getRight() - menuWidth(mOpenItem);
                    if (!onOpenMenu) {
                        // 点在菜单以外：先收起，这次手势不再往下传
                        smoothScrollItem(mOpenItem, 0);
                        mOpenItem = null;
                        mSwallow = true;
                        return true;
                    }
                }
                // A new touch during an animation jumps the animated row straight to its target,
                // so later scroll reads start from a settled position.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    if (mAnimItem != null) {
                        mAnimItem.scrollTo(mScroller.getFinalX(), 0);
                    }
                }
                obtainTracker(e);
                break;
            case MotionEvent.ACTION_MOVE:
                obtainTracker(e);
                float dx = x - mDownX;
                float dy = y - mDownY;
                // Sliding starts only on a row with a menu, once horizontal travel beats both the
                // slop and vertical travel: with slop 16, dx 30 and dy 10 slides, dx 30 and dy 40
                // leaves the list to scroll. The parent is then told not to steal the gesture.
                if (mTouchItem != null && menuWidth(mTouchItem) > 0
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mSliding = true;
                    mLastX = x;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A swallowed gesture was used to close a menu; every event is consumed and the flag
        // clears on up or cancel.
        if (mSwallow) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mSwallow = false;
            }
            return true;
        }
        if (!mSliding || mTouchItem == null) {
            return super.onTouchEvent(e);
        }
        obtainTracker(e);
        int menuWidth = menuWidth(mTouchItem);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left by d adds d to the row's scroll, clamped to 0..menu width,
                // so with width 200 a scroll of 230 stops at 200.
                int scrollX = (int) (mTouchItem.getScrollX() + mLastX - e.getX());
                mTouchItem.scrollTo(Math.max(0, Math.min(scrollX, menuWidth)), 0);
                mLastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                boolean open;
                // Leftward velocity is negative: a fast left fling opens, a fast right fling
                // closes, otherwise the row opens only if more than half the menu shows, e.g. 120
                // of 200.
                if (velocity < -mMinFling) {
                    open = true;
                } else if (velocity > mMinFling) {
                    open = false;
                } else {
                    open = mTouchItem.getScrollX() > menuWidth / 2;
                }
                smoothScrollItem(mTouchItem, open ? menuWidth : 0);
                mOpenItem = open ? mTouchItem : null;
                mSliding = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    private void obtainTracker(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    /**
     * An unfinished animation is first jumped to its end on its own row, then the Scroller is
     * reused for the new row over 200 ms.
     */
    private void smoothScrollItem(View item, int targetX) {
        if (!mScroller.isFinished() && mAnimItem != null) {
            mScroller.abortAnimation();
            mAnimItem.scrollTo(mScroller.getFinalX(), 0);
        }
        mAnimItem = item;
        int startX = item.getScrollX();
        mScroller.startScroll(startX, 0, targetX - startX, 0, 200);
        postOnAnimation(mAnimRunnable);
    }

    /** 立即收起所有行的菜单 */
    private void closeAll() {
        // Cancels the animation and resets every attached child at once; a detached row still
        // scrolled open is reset in onChildAttachedToWindow when reused.
        mScroller.abortAnimation();
        removeCallbacks(mAnimRunnable);
        mOpenItem = null;
        mAnimItem = null;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).scrollTo(0, 0);
        }
    }
}
