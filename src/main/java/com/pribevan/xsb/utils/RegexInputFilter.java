/*
 * Input filter for text fields. It tests each typed or pasted character on its own against one of
 * the enum's single-character patterns and keeps only the characters that match.
 */
package com.pribevan.xsb.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤：只留下匹配规则的字符
 */
public class RegexInputFilter implements InputFilter {

    /**
     * Each pattern is a one-character class, matched against one character at a time by filter.
     */
    public enum Filters {
        /** 汉字、字母、数字和下划线 */
        LETTERS_AND_UNDERLINE("[\\u4e00-\\u9fa5a-zA-Z0-9_]"),
        /** 字母和数字 */
        ENGLISH_AND_NUMBER("[a-zA-Z0-9]");

        private final String regex;

        Filters(String regex) {
            this.regex = regex;
        }

        /**
         * 单个字符的规则
         */
        public String getRegex() {
            return regex;
        }
    }

    private final Filters filter;

    public RegexInputFilter(Filters filter) {
        this.filter = filter;
    }

    /**
     * Null keeps the input as typed; otherwise the characters that match.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        // Only the incoming range start to end of source is examined; dest is not consulted.
        for (int i = start; i < end; i++) {
            String c = String.valueOf(source.charAt(i));
            if (c.matches(filter.getRegex())) {
                kept.append(c);
            }
        }
        // Example with ENGLISH_AND_NUMBER: typing a-b keeps ab, which is 2 of 3 characters, so ab
        // replaces the input. Typing ab keeps everything and returns null.
        return kept.length() == end - start ? null : kept.toString();
    }
}
