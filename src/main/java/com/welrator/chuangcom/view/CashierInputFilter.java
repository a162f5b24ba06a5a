/*
 * Checks each edit by building the text it would produce and matching that whole text against the
 * money pattern.
 */
package com.welrator.chuangcom.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：只允许数字和一个小数点，最多两位小数、九位整数，不允许多余的前导 0。
 * 第一个输入的是小数点时补成 "0."。删除不受限制。
 */
public class CashierInputFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("(0|[1-9]\\d{0,8})(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // An empty source is a deletion; returning null accepts it unchanged.
        if (input.isEmpty()) {
            return null;
        }
        // For example, typing "5" at the end of "12.34" gives "12.345", which fails the pattern.
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (".".equals(result)) {
            return "0.";
        }
        // matches needs the whole string, so "1234567890" (ten integer digits) and "00" are both
        // rejected.
        if (!MONEY.matcher(result).matches()) {
            // 拒绝这次输入，保留被替换的原文
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
