/*
 * Gathers small helpers: regex checks for mobile numbers, emails and money amounts, decimal
 * rounding, dp-based view sizing, keyboard hiding, a Chinese-character test, a copy of the display
 * metrics and a day-of-week lookup. Several of them just forward to DisplayUtil or DateUtils.
 */
package com.welrator.chuangcom.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 常用校验与界面小工具
 */
public class Utils {

    /** 手机号: 11位, 1 开头, 第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A local part of letters, digits and ._%+-, then one or more dot-separated domain labels,
     * ending in a letters-only top-level label of two or more chars.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 金额: 非负, 最多两位小数 (输入过程中的 "12." 也算合法) */
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{0,2})?$");
    /**
     * Same CJK range as HanyuPinyinHelper; it is used with find, so one such char anywhere is
     * enough.
     */
    private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");

    public static boolean isMobile(String phone) {
        // Null gives false rather than an exception, and matches requires the whole string to fit
        // the pattern.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * "0.5" and "12." pass, while "01", ".5", "-1" and "1.234" fail.
     */
    public static boolean isMoney(String money) {
        return money != null && MONEY.matcher(money).matches();
    }

    /**
     * 保留 digits 位小数(四舍五入), 如 reservedDecimal(2, 3.5) = "3.50"
     */
    public static String reservedDecimal(int digits, double value) {
        // Double.toString keeps the short decimal form, so 2.675 rounds up to 2.68; new
        // BigDecimal(2.675) would carry the binary error and give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 把 view 的宽高设为 width x height (dp)
     */
    public static void resizeView(Context context, TextView view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet attached can have no params, so plain ViewGroup ones are created.
        if (params == null) {
            params = new ViewGroup.LayoutParams(dip2px(context, width), dip2px(context, height));
        } else {
            params.width = dip2px(context, width);
            params.height = dip2px(context, height);
        }
        view.setLayoutParams(params);
    }

    public static int dip2px(Context context, float dipValue) {
        return DisplayUtil.dip2px(context, dipValue);
    }

    /**
     * 收起软键盘
     */
    public static void hideSoftKeyBoard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Falls back to the focused view; if there is neither, there is no window token and
        // nothing is hidden.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * 是否含有汉字
     */
    public static boolean hasContainChinese(String str) {
        // Null or empty input gives false.
        return !TextUtils.isEmpty(str) && CHINESE.matcher(str).find();
    }

    /**
     * 是否含有汉字
     */
    public static boolean isContainChinese(String str) {
        return hasContainChinese(str);
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // setTo copies the values, so callers can change the result without altering the
        // resources' own metrics.
        metrics.setTo(context.getResources().getDisplayMetrics());
        return metrics;
    }

    /**
     * "yyyy-MM-dd" 对应的星期, 如 "周一"; 解析失败返回 ""
     */
    public static String getDayOfWeekByDate(String date) {
        return DateUtils.getDayOfWeekByDate(date);
    }
}
