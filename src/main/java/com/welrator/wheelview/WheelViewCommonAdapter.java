/*
 * Supplies single-line, centred text rows for the wheel from a list of strings, giving the row at
 * mSelectPosition a different colour and larger text. Each new row carries params with a fixed
 * 40dp height, which WheelView reads when it samples row 0 for its pitch. setSelectPosition
 * notifies observers, so an attached WheelView refetches every row and the styling moves.
 */
package com.welrator.wheelview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 滚轮的文字适配器，选中的一行用深色大字显示
 */
public class WheelViewCommonAdapter extends BaseAdapter {

    private static final int COLOR_SELECTED = 0xFF333333;
    private static final int COLOR_NORMAL = 0xFF999999;

    private final Context mContext;
    private final List<String> mData;
    private final int mItemHeight;
    /**
     * -1 matches no row, so nothing is styled as selected until setSelectPosition is called.
     */
    private int mSelectPosition = -1;

    public WheelViewCommonAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
        mItemHeight = (int) (40 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Marks the row drawn as selected and redraws the rows. */
    public void setSelectPosition(int position) {
        // Skipping an unchanged value avoids refetching every row.
        if (mSelectPosition != position) {
            mSelectPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list behaves as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Reused TextViews already hold the params, gravity and single-line setting, so only text,
        // colour and size are reapplied.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
        }
        boolean selected = position == mSelectPosition;
        textView.setText(getItem(position));
        textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 18 : 15);
        return textView;
    }
}
