package com.welrator.chuangcom.util;

/**
 * 把文字转成拼音以便搜索: 汉字转为连写的小写拼音, 其他字符(字母、数字)原样保留
 */
public class CharacterParser {

    private String spelling = "";

    /**
     * Each call gives its own parser: callers keep a name parser and a phone parser side by side
     * and read both after setting both.
     */
    public static CharacterParser getInstance() {
        return new CharacterParser();
    }

    public void setResource(String resource) {
        this.spelling = HanyuPinyinHelper.spellNoSpace(resource);
    }

    /**
     * 最近一次 setResource 的拼音; 未设置或为空时为 ""
     */
    public String getSpelling() {
        return spelling;
    }
}
