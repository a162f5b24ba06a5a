/*
 * A TextView the user can drag inside its parent, which still acts as a clickable text view for
 * short taps. Each move shifts it by the raw finger delta since the last event, clamped to the
 * parent's box. The last point and the drag flag carry over between events and are reset on
 * ACTION_DOWN.
 */
package com.welrator.chuangcom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class DragView extends TextView {

    private final String TAG = "DragView";
    private float mLastRawX, mLastRawY;
    private int mRootMeasuredWidth;
    /**
     * Set once a single move travels 10 px or more, and stays set until the next ACTION_DOWN.
     */
    private boolean isDrug = false; //拖动状态

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currentRawX = event.getRawX();
        float currentRawY = event.getRawY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isDrug = false;
                mLastRawX = currentRawX;
                mLastRawY = currentRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                ViewGroup rootView = (ViewGroup) getParent();
                if (rootView == null) break;//root null校验
                int[] locations = new int[2];
                rootView.getLocationInWindow(locations);
                int rootMeasuredHeight = rootView.getMeasuredHeight();
                mRootMeasuredWidth = rootView.getMeasuredWidth();
                int tx = locations[1];
                // A move whose raw point lies outside the parent's box (x measured from 0, y from
                // the parent's top in the window) is ignored and does not update the last point.
                if (currentRawX < 0 || currentRawX > mRootMeasuredWidth || currentRawY < tx || currentRawY > tx + rootMeasuredHeight)
                    break;//越界校验
                //计算位移,boolean逻辑
                float fuckX = currentRawX - mLastRawX;
                float fuckY = currentRawY - mLastRawY;
                // A delta of (6, 8) gives a distance of 10 and starts a drag, while (3, 4) gives 5
                // and still counts as a tap.
                if (!isDrug) {
                    double disSquare = fuckX * fuckX + fuckY * fuckY;
                    double dis = Math.sqrt(disSquare);
                    if (dis < 10) {
                        isDrug = false;
                    } else {
                        isDrug = true;
                    }
                }
                //移动当前view
                float currentX = getX();
                float currentY = getY();
                float afterChangeX = currentX + fuckX;
                float afterChangeY = currentY + fuckY;
                // 限制在父布局范围内
                float maxX = mRootMeasuredWidth - getWidth();
                float maxY = rootMeasuredHeight - getHeight();
                if (afterChangeX < 0) {
                    afterChangeX = 0;
                } else if (afterChangeX > maxX) {
                    afterChangeX = maxX;
                }
                if (afterChangeY < 0) {
                    afterChangeY = 0;
                } else if (afterChangeY > maxY) {
                    afterChangeY = maxY;
                }
                setX(afterChangeX);
                setY(afterChangeY);
                //为下次计算位移做准备
                mLastRawX = currentRawX;
                mLastRawY = currentRawY;
                break;
            default:
                break;
        }
        // While not dragging, the event goes to TextView so that clicks and presses still fire;
        // once dragging, the event is consumed by returning true.
        return !isDrug ? super.onTouchEvent(event) : isDrug;
    }
}
