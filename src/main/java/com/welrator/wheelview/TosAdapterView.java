/*
 * Abstract ViewGroup base for views backed by an Adapter, holding the selected position and the
 * selection listener. Subclasses supply the adapter, selection and selected child, write
 * mSelectedPosition, then call fireSelectionChanged. getSelectedItem and fireSelectionChanged both
 * check the position against the adapter's count, so a stale position after the data shrinks gives
 * null or onNothingSelected rather than an out-of-range item.
 */
package com.welrator.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 适配器视图基类：保存选中位置，并在选中项变化时通知监听器
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    public static final int INVALID_POSITION = -1;

    /**
     * Starts as INVALID_POSITION; subclasses write it directly before firing.
     */
    protected int mSelectedPosition = INVALID_POSITION;
    private OnItemSelectedListener mOnItemSelectedListener;

    public TosAdapterView(Context context) {
        super(context);
    }

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TosAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract void setSelection(int position);

    /** The child view showing the selected item, or null when it is not laid out. */
    public abstract View getSelectedView();

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public int getSelectedItemPosition() {
        return mSelectedPosition;
    }

    /** The adapter's item at the selected position, or null when nothing is selected. */
    public Object getSelectedItem() {
        T adapter = getAdapter();
        // Example: with 5 items, position 5 or -1 gives null.
        if (adapter == null || mSelectedPosition < 0 || mSelectedPosition >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(mSelectedPosition);
    }

    /** 通知监听器当前的选中项 */
    protected void fireSelectionChanged() {
        if (mOnItemSelectedListener == null) {
            return;
        }
        T adapter = getAdapter();
        // The id comes from the adapter's getItemId; the view passed on may be null when the
        // selected child is not laid out.
        if (adapter != null && mSelectedPosition >= 0 && mSelectedPosition < adapter.getCount()) {
            mOnItemSelectedListener.onItemSelected(this, getSelectedView(), mSelectedPosition,
                    adapter.getItemId(mSelectedPosition));
        } else {
            // Also sent when there is no adapter, so the listener hears about any selection that
            // no longer matches an item.
            mOnItemSelectedListener.onNothingSelected(this);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }
}
