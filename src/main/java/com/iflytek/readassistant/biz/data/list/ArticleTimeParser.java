/*
 * Converts server date text to epoch milliseconds, giving 0 for empty or unreadable text.
 */
package com.iflytek.readassistant.biz.data.list;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 解析服务端下发的日期文字（"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"或"yyyy-MM-dd"，也可以是毫秒数）
 */
public final class ArticleTimeParser {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private ArticleTimeParser() {
    }

    /**
     * @return 毫秒数；为空或无法解析时为0
     */
    public static long parseTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        String text = date.trim();
        // Ten or more digits are taken as a millisecond count and returned as is.
        if (text.matches("\\d{10,}")) {
            return Long.parseLong(text);
        }
        for (String pattern : PATTERNS) {
            // The patterns are 19, 16 and 10 characters long, so the text length picks the single
            // pattern to try, and a failed parse returns 0.
            if (text.length() == pattern.length()) {
                try {
                    return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
                } catch (ParseException e) {
                    return 0;
                }
            }
        }
        return 0;
    }
}
