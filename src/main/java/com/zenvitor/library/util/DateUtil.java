package com.zenvitor.library.util;

/**
 * 当前日期工具类
 */
public class DateUtil {

    /** 当前时间按 pattern 格式化，例如 "yyyy-MM-dd HH:mm:ss" */
    public static String getCurDateStr(String pattern) {
        return DateTimeUtil.getString(System.currentTimeMillis(), pattern);
    }
}
