/*
 * Draws a Sunday-first calendar grid, either one week or a whole month, under a row of weekday
 * labels, and turns touches into paging and day selection. Everything derives from mSelectDate and
 * mState: firstCellDate and rowCount place the grid, onMeasure sizes the height from rowCount, and
 * onDraw and clickAt map cells to dates with the same arithmetic. The dot, holiday and workday
 * sets are replaced whole by their setters and read only in onDraw. A swipe calls page, which
 * moves the selection and fires the page-changed callback and then the click callback; a tap calls
 * clickAt, which fires only the click callback. The static STATE is written by init, toWeek and
 * toMonth of every instance.
 */
package com.welrator.calendar.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrator.calendar.listener.OnCalendarChangedListener;
import com.welrator.calendar.utils.MyLog;

import org.joda.time.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 月/周日历：左右滑动翻月（周），点击选中某天。
 * 日期字符串格式为 yyyy-MM-dd；setPoint 的日期下方画红点，setHolidayAndWork 的日期标“休”/“班”。
 */
public class NCalendar extends View {

    /**
     * Values compared against mState to pick the month or week layout, drawing and callbacks.
     */
    public static final int MONTH = 100;
    public static final int WEEK = 200;
    /** 当前显示方式：100 月视图，200 周视图 */
    public static int STATE = MONTH;
    /** 本实例的显示方式 */
    private int mState = MONTH;

    /**
     * Starts with Sunday so the header columns line up with the Sunday-first grid built by
     * firstCellDate.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_PRIMARY = 0xFF5768EA;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_HINT = 0xFF999999;
    private static final int COLOR_OTHER_MONTH = 0xFFBBBBBB;
    private static final int COLOR_POINT = 0xFFFF4948;
    private static final int COLOR_HOLIDAY = 0xFF37AD71;

    /**
     * Besides the highlighted day, this date decides which month or week is shown; init starts it
     * at today.
     */
    private LocalDate mSelectDate;
    /**
     * LocalDate equality ignores time of day, and the set drops duplicate dates from the input
     * list.
     */
    private final Set<LocalDate> mPoints = new HashSet<>();
    private final Set<LocalDate> mHolidays = new HashSet<>();
    private final Set<LocalDate> mWorkdays = new HashSet<>();
    private OnCalendarChangedListener mListener;

    /**
     * Shared by the header, day numbers and marks, so every draw sets size and color before using
     * it.
     */
    private Paint mTextPaint;
    private Paint mFillPaint;
    private float mHeaderHeight;
    private float mRowHeight;
    private float mPointRadius;
    private float mDayTextSize;
    private float mSmallTextSize;
    private int mTouchSlop;
    private float mSwipeMin;
    /**
     * Position of the last ACTION_DOWN; MOVE and UP measure their drag distance from it.
     */
    private float mDownX;
    private float mDownY;

    public NCalendar(Context context) {
        super(context);
        init(context);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Converts the dp and sp sizes once so onDraw and clickAt only read fields; the sp sizes
     * follow the user's font scale.
     */
    private void init(Context context) {
        // Any new instance resets the shared STATE to MONTH, even if another instance is showing a
        // week.
        STATE = MONTH;
        mSelectDate = LocalDate.now();
        mHeaderHeight = dp(32);
        mRowHeight = dp(46);
        mPointRadius = dp(2.5f);
        mSwipeMin = dp(50);
        mDayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mSmallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The posted runnable runs later on the UI thread and reads mSelectDate at that moment, so the
     * initial callback gets the same date as both oldDate and newDate.
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        mListener = listener;
        // 初始显示的月份（周）也回调一次，调用方借此加载数据
        post(new Runnable() {
            @Override
            public void run() {
                notifyPageChanged(mSelectDate);
            }
        });
    }

    /** 切换为只显示选中日期所在的一周 */
    public void toWeek() {
        // STATE is written even when this instance is already in week mode; only a real change
        // relayouts.
        STATE = WEEK;
        if (mState != WEEK) {
            mState = WEEK;
            // Needed because the grid shrinks from four to six rows down to one, so the measured
            // height changes.
            requestLayout();
            invalidate();
        }
    }

    /** 切换为显示选中日期所在的整月 */
    public void toMonth() {
        STATE = MONTH;
        if (mState != MONTH) {
            mState = MONTH;
            requestLayout();
            invalidate();
        }
    }

    /** 需要画红点的日期（yyyy-MM-dd），替换之前的 */
    public void setPoint(List<String> points) {
        // Clearing first makes each call a full replacement rather than a merge.
        mPoints.clear();
        addDates(points, mPoints);
        invalidate();
    }

    /** 节假日与上班日（yyyy-MM-dd），任一参数可为 null */
    public void setHolidayAndWork(List<String> holidays, List<String> workdays) {
        mHolidays.clear();
        mWorkdays.clear();
        addDates(holidays, mHolidays);
        addDates(workdays, mWorkdays);
        invalidate();
    }

    /**
     * Null entries are skipped and an unparseable string is logged and skipped, so one bad entry
     * never drops the rest; strings are trimmed before joda parses them.
     */
    private static void addDates(List<String> dates, Set<LocalDate> out) {
        if (dates == null) {
            return;
        }
        for (String date : dates) {
            if (date == null) {
                continue;
            }
            try {
                out.add(LocalDate.parse(date.trim()));
            } catch (IllegalArgumentException e) {
                MyLog.d("NCalendar: bad date " + date);
            }
        }
    }

    private void notifyPageChanged(LocalDate oldDate) {
        if (mListener == null) {
            return;
        }
        // The current mode, not the direction of travel, decides which callback runs.
        if (mState == MONTH) {
            mListener.onMonthChanged(oldDate, mSelectDate);
        } else {
            mListener.onWeekChanged(oldDate, mSelectDate);
        }
    }

    /** 第一格（周日）的日期 */
    private LocalDate firstCellDate() {
        // Month mode starts from the 1st, week mode from the selected day; either way it then
        // steps back to the Sunday, e.g. a Wednesday (3) goes back 3 days.
        LocalDate start = mState == MONTH ? mSelectDate.withDayOfMonth(1) : mSelectDate;
        // joda: Monday = 1 ... Sunday = 7, so Sunday gives 0
        return start.minusDays(start.getDayOfWeek() % 7);
    }

    /**
     * Rows are the leading blank cells plus the month's days, rounded up to whole weeks: a month
     * starting on Saturday (offset 6) with 31 days gives (6+31+6)/7 = 6 rows, and one starting on
     * Sunday with 28 days gives 34/7 = 4.
     */
    private int rowCount() {
        if (mState == WEEK) {
            return 1;
        }
        LocalDate first = mSelectDate.withDayOfMonth(1);
        int offset = first.getDayOfWeek() % 7;
        int days = first.dayOfMonth().getMaximumValue();
        return (offset + days + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width falls back to the screen width so the seven columns still get a
        // definite size.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels
                : MeasureSpec.getSize(widthMeasureSpec);
        // Padding plus header plus rows, rounded by adding 0.5 before truncating; resolveSize then
        // lets an exact or at-most height from the parent override it.
        int height = (int) (getPaddingTop() + getPaddingBottom() + mHeaderHeight + rowCount() * mRowHeight + 0.5f);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    /**
     * Reads the laid-out width, so it is zero before layout; clickAt checks for that.
     */
    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = cellWidth();
        float left = getPaddingLeft();
        float top = getPaddingTop();

        mTextPaint.setTextSize(mSmallTextSize * 1.4f);
        mTextPaint.setColor(COLOR_HINT);
        for (int i = 0; i < 7; i++) {
            drawCenteredText(canvas, WEEK_NAMES[i], left + cellWidth * (i + 0.5f), top + mHeaderHeight / 2);
        }

        LocalDate today = LocalDate.now();
        LocalDate first = firstCellDate();
        int rows = rowCount();
        // 38% of the smaller cell side keeps the selection circle inside the cell.
        float radius = Math.min(cellWidth, mRowHeight) * 0.38f;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 7; col++) {
                // Same cell-to-date arithmetic as clickAt, so a drawn cell and a tapped cell
                // always agree.
                LocalDate date = first.plusDays(row * 7 + col);
                boolean inMonth = isSameMonth(date, mSelectDate);
                // In month view cells of neighbouring months are left blank; in week view a week
                // spanning two months draws them in COLOR_OTHER_MONTH.
                if (mState == MONTH && !inMonth) {
                    continue;
                }
                float cx = left + cellWidth * (col + 0.5f);
                float cy = top + mHeaderHeight + mRowHeight * (row + 0.5f);
                boolean selected = date.equals(mSelectDate);
                int textColor;
                // Priority is selected, then today, then in-month or other-month color.
                if (selected) {
                    mFillPaint.setColor(COLOR_PRIMARY);
                    canvas.drawCircle(cx, cy, radius, mFillPaint);
                    textColor = 0xFFFFFFFF;
                } else if (date.equals(today)) {
                    textColor = COLOR_PRIMARY;
                } else {
                    textColor = inMonth ? COLOR_TEXT : COLOR_OTHER_MONTH;
                }
                mTextPaint.setTextSize(mDayTextSize);
                mTextPaint.setColor(textColor);
                // The number is raised by the dot radius to leave room for the dot drawn below it.
                drawCenteredText(canvas, String.valueOf(date.getDayOfMonth()), cx, cy - mPointRadius);

                if (mPoints.contains(date)) {
                    // The dot turns white on the selected circle so it stays visible against the
                    // fill.
                    mFillPaint.setColor(selected ? 0xFFFFFFFF : COLOR_POINT);
                    canvas.drawCircle(cx, cy + radius * 0.55f, mPointRadius, mFillPaint);
                }
                String mark = null;
                // Holidays are checked first, so a date in both sets shows the holiday mark.
                if (mHolidays.contains(date)) {
                    mark = "休";
                    mTextPaint.setColor(COLOR_HOLIDAY);
                } else if (mWorkdays.contains(date)) {
                    mark = "班";
                    mTextPaint.setColor(COLOR_HINT);
                }
                if (mark != null) {
                    mTextPaint.setTextSize(mSmallTextSize);
                    // Places the mark near the upper right of the circle, scaled by its radius.
                    drawCenteredText(canvas, mark, cx + radius * 0.95f, cy - radius * 0.7f);
                }
            }
        }
    }

    /**
     * drawText takes a baseline; ascent is negative, so subtracting half of ascent plus descent
     * centers the glyphs on cy.
     */
    private void drawCenteredText(Canvas canvas, String text, float cx, float cy) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }

    private static boolean isSameMonth(LocalDate a, LocalDate b) {
        return a.getYear() == b.getYear() && a.getMonthOfYear() == b.getMonthOfYear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 横向滑动时不让外层（下拉刷新、滚动）抢走事件
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A swipe must pass mSwipeMin and be more horizontal than vertical; a left swipe
                // (dx < 0) moves forward. A drag between the touch slop and mSwipeMin does
                // nothing.
                if (Math.abs(dx) > mSwipeMin && Math.abs(dx) > Math.abs(dy)) {
                    page(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                    // performClick runs the normal click and accessibility handling before the tap
                    // is mapped to a day.
                    performClick();
                    clickAt(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** 翻到下一页（1）或上一页（-1），选中日期随之移动，并像点选一样回调新选中的日期 */
    private void page(int direction) {
        LocalDate old = mSelectDate;
        mSelectDate = mState == MONTH ? mSelectDate.plusMonths(direction) : mSelectDate.plusWeeks(direction);
        requestLayout();
        invalidate();
        // The page callback runs first with the old date, then the click callback with the new
        // selection.
        notifyPageChanged(old);
        notifySelected();
    }

    /**
     * Reverses onDraw's layout: with no padding, a 32dp header and 46dp rows, a tap at y = 101dp
     * gives gridY = 69dp and row 1.
     */
    private void clickAt(float x, float y) {
        float cellWidth = cellWidth();
        if (cellWidth <= 0) {
            return;
        }
        // gridY is tested for being negative on its own because casting a small negative value
        // truncates to row 0.
        float gridY = y - getPaddingTop() - mHeaderHeight;
        int col = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) (gridY / mRowHeight);
        if (gridY < 0 || col < 0 || col > 6 || row >= rowCount()) {
            return;
        }
        LocalDate date = firstCellDate().plusDays(row * 7 + col);
        // Blank other-month cells in month view cannot be selected.
        if (mState == MONTH && !isSameMonth(date, mSelectDate)) {
            return;
        }
        // A tap never changes the page, so it only redraws, with no relayout and no page callback.
        mSelectDate = date;
        invalidate();
        notifySelected();
    }

    private void notifySelected() {
        if (mListener != null) {
            if (mState == MONTH) {
                mListener.onMonthClick(mSelectDate);
            } else {
                mListener.onWeekClick(mSelectDate);
            }
        }
    }
}
