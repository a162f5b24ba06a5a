/*
 * Turns Chinese text into toneless lowercase pinyin through pinyin4j, with two joins over one
 * splitter. split walks the text one char at a time: each CJK char becomes its own part, and each
 * run of other chars becomes a single part. spell joins the parts with "/" and spellNoSpace joins
 * them directly; null or empty text gives "".
 */
package com.welrator.chuangcom.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/**
 * 汉字转拼音 (小写, 不带声调, ü 写作 v; 多音字取第一个读音)
 */
public class HanyuPinyinHelper {

    private static final String SEPARATOR = "/";

    /**
     * 每个汉字一段拼音, 连续的非汉字字符原样成一段, 段间用 "/" 分隔, 如 "张三ab" → "zhang/san/ab"
     */
    public static String spell(String text) {
        return TextUtils.join(SEPARATOR, split(text));
    }

    /**
     * 拼音直接连写, 非汉字原样保留, 如 "设备手册v2" → "shebeishoucev2"
     */
    public static String spellNoSpace(String text) {
        return TextUtils.join("", split(text));
    }

    private static List<String> split(String text) {
        List<String> parts = new ArrayList<>();
        // Null or empty input gives an empty list, which both joins turn into "".
        if (TextUtils.isEmpty(text)) {
            return parts;
        }
        // Built on every call, so concurrent callers never share a format object.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder other = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String pinyin = toPinyin(c, format);
            if (pinyin == null) {
                other.append(c);
            } else {
                // A pending run of other chars is flushed before the syllable so the order is
                // kept: "ab张" gives ["ab", "zhang"].
                if (other.length() > 0) {
                    parts.add(other.toString());
                    other.setLength(0);
                }
                parts.add(pinyin);
            }
        }
        // Flushes a run left at the end, such as the "ab" in "张三ab".
        if (other.length() > 0) {
            parts.add(other.toString());
        }
        return parts;
    }

    /**
     * 汉字的拼音; 非汉字返回 null
     */
    private static String toPinyin(char c, HanyuPinyinOutputFormat format) {
        // Only the basic CJK block U+4E00 to U+9FA5 counts; any char outside it, including rarer
        // ideographs, is kept as it is.
        if (c < '\u4e00' || c > '\u9fa5') {
            return null;
        }
        try {
            String[] array = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // A char pinyin4j has no reading for gets null here and is then kept raw, like a
            // non-Chinese char.
            if (array != null && array.length > 0) {
                return array[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination ignored) {
        }
        return null;
    }
}
