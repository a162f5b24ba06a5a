/*
 * Builds a two-tab toggle from two equal-width TextViews in a horizontal row. A tab click selects
 * that tab only if it is not already selected; setSelectedTab stores the index, repaints both tabs
 * and reports the index and the tab's current text. No tab is selected until setSelectedTab or a
 * click, so both start unfilled.
 */
package com.welrator.chuangcom.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两段式切换条（如“周/月”）：选中的一段实色填充，切换时回调位置和文字
 */
public class SwitchBanner extends LinearLayout {

    private static final int COLOR_SELECTED = 0xFF5768EA;
    private static final int COLOR_NORMAL = 0xFFFFFFFF;

    private final TextView[] mTabs = new TextView[2];
    private int mSelected = -1;
    private OnSwitchListener mListener;
    private float mRadius;
    private int mStroke;

    public SwitchBanner(Context context) {
        this(context, null);
    }

    public SwitchBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        // The corner radius scales with density and the stroke is at least one pixel: density 0.75
        // gives 1, density 3 gives 3.
        mStroke = Math.max(1, (int) density);
        int padding = (int) (16 * density);
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, (int) (4 * density), padding, (int) (4 * density));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the already selected tab does nothing, so clicks only reach the
                    // listener on a real change.
                    if (position != mSelected) {
                        setSelectedTab(position);
                    }
                }
            });
            mTabs[i] = tab;
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    /** 设置左右两段的文字 */
    public SwitchBanner setText(String left, String right) {
        mTabs[0].setText(left);
        mTabs[1].setText(right);
        return this;
    }

    public SwitchBanner setOnSwitchListener(OnSwitchListener listener) {
        mListener = listener;
        return this;
    }

    /** 选中第 position 段（0 左，1 右）并回调监听，即使它已被选中 */
    public void setSelectedTab(int position) {
        // Indexes outside 0..1 are ignored without changing state or calling the listener.
        if (position < 0 || position >= mTabs.length) {
            return;
        }
        mSelected = position;
        updateTabs();
        if (mListener != null) {
            mListener.onSwitch(position, mTabs[position].getText().toString());
        }
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.length; i++) {
            boolean selected = i == mSelected;
            // 左段圆角在左，右段圆角在右
            float[] radii = i == 0
                    ? new float[]{mRadius, mRadius, 0, 0, 0, 0, mRadius, mRadius}
                    : new float[]{0, 0, mRadius, mRadius, mRadius, mRadius, 0, 0};
            GradientDrawable background = new GradientDrawable();
            // Radii are four x/y pairs clockwise from top-left, so each array rounds only that
            // tab's outer corners.
            background.setCornerRadii(radii);
            // Each update gives every tab a fresh drawable; the selected one is filled, both keep
            // an outline in the selected color, and text color is swapped against the fill.
            background.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            background.setStroke(mStroke, COLOR_SELECTED);
            mTabs[i].setBackground(background);
            mTabs[i].setTextColor(selected ? COLOR_NORMAL : COLOR_SELECTED);
        }
    }

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
