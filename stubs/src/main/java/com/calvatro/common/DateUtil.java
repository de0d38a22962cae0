/* Stand-in for the framework's common date helper (not served): format and parse dates. */
package com.calvatro.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化与解析
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * 按格式输出日期；date 为 null 时返回 null
     */
    public static String getFormatDateTime(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 按格式解析日期；text 为空返回 null，格式不符抛 IllegalArgumentException
     */
    public static Date getDate(String text, String pattern) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式错误 bad date '" + text + "', expected " + pattern, e);
        }
    }

    /**
     * 按格式输出当前时间
     */
    public static String getFormatCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
