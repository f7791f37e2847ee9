/*
 * String helpers for display: emptiness checks, joining, and formatting of durations, publish
 * times and counts. They also measure and truncate text by a width in which non-ASCII characters
 * count double, shrink a TextView's font until text fits, and check a numeric captcha.
 */
package com.pribevan.xsb.utils;

import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import com.pribevan.xsb.module.news.bean.NewsTab;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * Millisecond spans used for the relative buckets of formatTime(long).
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 直接拼接，不加分隔符；null 跳过
     */
    public static String concat(String... strs) {
        StringBuilder sb = new StringBuilder();
        // A null varargs array gives an empty string.
        if (strs != null) {
            for (String str : strs) {
                if (str != null) {
                    sb.append(str);
                }
            }
        }
        return sb.toString();
    }

    /**
     * 栏目id，用逗号分隔
     */
    public static String join(List<NewsTab> tabs) {
        StringBuilder sb = new StringBuilder();
        if (tabs != null) {
            for (NewsTab tab : tabs) {
                // The comma goes only between items: tabs with ids 3, 7 and 9 give 3,7,9. A null
                // or empty list gives an empty string.
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(tab.id);
            }
        }
        return sb.toString();
    }

    /**
     * 播放时长，毫秒转为 mm:ss
     */
    public static String formatTime(int millis) {
        // Negative input counts as zero, and minutes are not capped at 59: 3,725,000 ms is 3725 s,
        // which gives 62:05.
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 发布时间：刚刚、几分钟前、几小时前，超过一天显示日期
     */
    public static String formatTime(long time) {
        // A time in the future gives a negative diff and shows as 刚刚.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division rounds down: 119 seconds ago gives 1分钟前.
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        // At one day or more, only the date shows, in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 数量，一万及以上显示为 x.x万
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // The pattern 0.# keeps at most one decimal: 10,000 gives 1万, 12,345 gives 1.2万 and
        // 105,000 gives 10.5万.
        return new DecimalFormat("0.#").format(count / 10000.0) + "万";
    }

    /**
     * 显示长度：ASCII 字符算 1，其余（如汉字）算 2
     */
    public static int getLength(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Counts UTF-16 units: ab中 gives 1 + 1 + 2 = 4, and each half of a surrogate pair
            // counts 2.
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * 只保留匹配 regex 的字符（regex 为 null 时全部保留），截到 maxLength（按 getLength 计算），末尾加上 suffix
     */
    public static String truncate(String src, int maxLength, String regex, String suffix) {
        String end = suffix == null ? "" : suffix;
        // The suffix width is reserved first: maxLength 10 with the suffix ... leaves 7 for text.
        // A suffix wider than maxLength leaves only the suffix.
        int limit = maxLength - getLength(end);
        StringBuilder sb = new StringBuilder();
        int length = 0;
        if (src != null) {
            for (int i = 0; i < src.length(); i++) {
                String c = String.valueOf(src.charAt(i));
                // Characters that are filtered out use no width.
                if (regex != null && !c.matches(regex)) {
                    continue;
                }
                int width = getLength(c);
                // Stops at the first character that would overflow, even if a narrower one later
                // could still fit. Example with limit 7: abcdef中 keeps abcdef, because 中 would
                // make 8.
                if (length + width > limit) {
                    break;
                }
                sb.append(c);
                length += width;
            }
        }
        return sb.append(end).toString();
    }

    /**
     * 缩小字号直到 text 能放进 maxWidth
     */
    public static void adjustTextSize(TextView textView, int maxWidth, String text) {
        // Width left after horizontal padding. Nothing changes when no width remains or the text
        // is null.
        int available = maxWidth - textView.getPaddingLeft() - textView.getPaddingRight();
        if (available <= 0 || text == null) {
            return;
        }
        // The paint is a copy, so measuring at trial sizes leaves the view untouched until the
        // final size is set.
        TextPaint paint = new TextPaint(textView.getPaint());
        float size = textView.getTextSize();
        paint.setTextSize(size);
        // Shrinks one pixel at a time and stops at 1 px even if the text still doesn't fit.
        while (size > 1 && paint.measureText(text) > available) {
            size--;
            paint.setTextSize(size);
        }
        // getTextSize is in pixels, so COMPLEX_UNIT_PX keeps the size from being scaled again as
        // sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 验证码：4 到 6 位数字
     */
    public static boolean isValidCaptcha(String code) {
        // Digits only: 1234 and 123456 pass, while 123 and 12a4 fail.
        return code != null && code.matches("\\d{4,6}");
    }
}
