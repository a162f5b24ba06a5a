package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: a small
 * working pull-to-refresh layout around the content view given in XML. Pulling down past the
 * header height at the top starts a refresh; pulling up at the end (load-more on) past the footer
 * height times the trigger rate starts loading more. The content stays moved aside until
 * finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private boolean enableRefresh = true, enableLoadMore, manualLoadMore, loadMoreWhenNotFull = true;
    private float footerTriggerRate = 1f;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;
    private float downY, offset;
    private final int barHeight, touchSlop;
    private final TextView header, footer;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = bar(Gravity.TOP);
        footer = bar(Gravity.BOTTOM);
    }

    /**
     * Each bar is a plain TextView with fixed Chinese labels, set in move; the library draws its
     * header and footer through RefreshHeader and RefreshFooter views instead.
     */
    private TextView bar(int gravity) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setVisibility(INVISIBLE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    /** The content view: the first child that is not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) return child;
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // keep the bars above the content
        header.bringToFront();
        footer.bringToFront();
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenNotFull = enabled;
        return this;
    }

    public RefreshLayout setFooterTriggerRate(float rate) {
        footerTriggerRate = rate;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Setting a load-more listener turns load-more on unless setEnableLoadMore was called. */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!manualLoadMore) enableLoadMore = listener != null;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    /** Starts a refresh as if pulled, once the view has been laid out. */
    public boolean autoRefresh() {
        if (!enableRefresh) return false;
        post(this::startRefresh);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            move(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            move(0);
        }
        return this;
    }

    private void startRefresh() {
        if (state != IDLE || !enableRefresh) return;
        state = REFRESHING;
        move(barHeight);
        if (refreshListener != null) refreshListener.onRefresh(this);
        else finishRefresh();
    }

    private void startLoadMore() {
        if (state != IDLE) return;
        state = LOADING;
        move(-barHeight);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        else finishLoadMore();
    }

    /** Moves the content by the given offset and shows the header (down) or footer (up). */
    private void move(float to) {
        // The content and bars jump to the new offset at once, both when starting a refresh or
        // load and when going back to 0; the library animates these moves, so this stub shows no
        // rebound or scroll animation.
        offset = to;
        View content = content();
        if (content != null) content.setTranslationY(to);
        header.setVisibility(to > 0 ? VISIBLE : INVISIBLE);
        header.setTranslationY(to - barHeight);
        header.setText(state == REFRESHING ? "正在刷新..." : to >= barHeight ? "释放立即刷新" : "下拉刷新");
        footer.setVisibility(to < 0 ? VISIBLE : INVISIBLE);
        footer.setTranslationY(barHeight + to);
        footer.setText(state == LOADING ? "正在加载..." : -to >= barHeight * footerTriggerRate ? "释放立即加载" : "上拉加载更多");
    }

    /** Decides from the distance moved whether a pull starts; 0 when none may start. */
    private int pullFor(float dy) {
        View content = content();
        if (state != IDLE || content == null || Math.abs(dy) < touchSlop) return 0;
        if (dy > 0) return enableRefresh && !content.canScrollVertically(-1) ? 1 : 0;
        boolean atEnd = !content.canScrollVertically(1);
        boolean notFull = atEnd && !content.canScrollVertically(-1);
        return enableLoadMore && atEnd && (!notFull || loadMoreWhenNotFull) ? -1 : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            dragging = pullFor(ev.getY() - downY);
        }
        return dragging != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) dragging = pullFor(ev.getY() - downY);
                if (dragging != 0) {
                    float pulled = (ev.getY() - downY) / 2;
                    move(dragging > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int was = dragging;
                dragging = 0;
                if (was > 0 && offset >= barHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) startRefresh();
                else if (was < 0 && -offset >= barHeight * footerTriggerRate && ev.getActionMasked() == MotionEvent.ACTION_UP) startLoadMore();
                else if (was != 0) move(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
