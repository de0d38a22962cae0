/* Stand-in for the framework's date utilities (not served): date formatting. */
package com.calvatro.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * 按格式输出日期；date 为 null 时返回 null
     */
    public static String date2Str(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }
}
