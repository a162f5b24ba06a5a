/*
 * Builds rounded-rectangle backgrounds in code. The three getItemShape overloads each return a new
 * GradientDrawable: solid, solid with a stroke, or a left-to-right gradient. The setters fill
 * checkedBgColor, defaultBgColor and cornerRadius and return this for chaining. create then uses
 * those values to make a StateListDrawable, so they must be set before create is called.
 */
package com.welrator.chuangcom.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 代码生成圆角背景: 纯色/描边/渐变的 GradientDrawable, 以及按选中状态切换颜色的 StateListDrawable
 */
public class ShapeSelector {

    /**
     * All three start at 0, so an unset color is fully transparent and an unset radius gives
     * square corners.
     */
    private int checkedBgColor;
    private int defaultBgColor;
    private int cornerRadius;

    /**
     * Each call gives a fresh object, so the builder values of one caller never leak into another.
     */
    public static ShapeSelector getInstance() {
        return new ShapeSelector();
    }

    /**
     * 圆角纯色背景
     *
     * @param radius    圆角(px)
     * @param fillColor 填充色
     */
    public Drawable getItemShape(int radius, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is in px and applies to all four corners.
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        return drawable;
    }

    /**
     * 圆角纯色背景加描边
     *
     * @param strokeWidth 描边宽度(px)
     */
    public Drawable getItemShape(int radius, int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * 圆角渐变背景, 颜色从左到右
     */
    public Drawable getItemShape(int radius, int[] gradientColors) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Returns this so calls chain, e.g.
     * getInstance().setCheckedBgColor(a).setDefaultBgColor(b).setCornerRadius(8).create().
     */
    public ShapeSelector setCheckedBgColor(int color) {
        this.checkedBgColor = color;
        return this;
    }

    public ShapeSelector setDefaultBgColor(int color) {
        this.defaultBgColor = color;
        return this;
    }

    public ShapeSelector setCornerRadius(int radius) {
        this.cornerRadius = radius;
        return this;
    }

    /**
     * 选中时用 checkedBgColor, 其余状态用 defaultBgColor
     */
    public Drawable create() {
        StateListDrawable drawable = new StateListDrawable();
        // Order matters: StateListDrawable uses the first state set that matches, and the empty
        // set below matches every state, so it must come last or the checked color would never
        // show.
        drawable.addState(new int[]{android.R.attr.state_checked}, getItemShape(cornerRadius, checkedBgColor));
        drawable.addState(new int[]{}, getItemShape(cornerRadius, defaultBgColor));
        return drawable;
    }
}
