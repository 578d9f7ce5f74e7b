package com.zenvitor.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类。Patterns are SimpleDateFormat patterns in the Chinese locale, so "E" gives
 * "周三" and the screens keep its last character as the weekday label.
 */
public class DateTimeUtil {

    public static String getString(long millis, String pattern) {
        return getString(new Date(millis), pattern);
    }

    public static String getString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parsing "2024-03-07" with "yyyy-MM-dd" gives local midnight of that day. Text that does not
     * match the pattern throws IllegalArgumentException.
     */
    public static Date getDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static long getLong(String text, String pattern) {
        return getDate(text, pattern).getTime();
    }
}
