/* Stand-in for the framework's time interval (not served): a [from, to] period with day/week/month builders. */
package com.calvatro.util.date;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间区间 [from, to]，两端都包含。The day, week and month builders end one millisecond
 * before the next period starts (e.g. 23:59:59.999).
 */
public class TimeInterval {

    private final Date from;

    private Date to;

    /**
     * 默认区间：当前时刻（from = to = now）
     */
    public TimeInterval() {
        Date now = new Date();
        this.from = now;
        this.to = new Date(now.getTime());
    }

    public TimeInterval(Date from, Date to) {
        this.from = from;
        this.to = to;
    }

    public Date getFrom() {
        return from;
    }

    public Date getTo() {
        return to;
    }

    public void setTo(Date to) {
        this.to = to;
    }

    /**
     * 两端各移动 days 天（负数向前），返回新区间；为 null 的一端保持 null
     */
    public TimeInterval addDays(int days) {
        return new TimeInterval(shift(from, Calendar.DAY_OF_MONTH, days), shift(to, Calendar.DAY_OF_MONTH, days));
    }

    /**
     * date 所在日偏移 offset 天后的那一天：00:00:00.000 至 23:59:59.999
     */
    public static TimeInterval newDayInterval(Date date, int offset) {
        Calendar c = startOfDay(date);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return period(c, Calendar.DAY_OF_MONTH);
    }

    /**
     * date 所在周偏移 offset 周后的那一周；mondayFirst 为 true 时周一为一周的第一天，否则周日
     */
    public static TimeInterval newWeekInterval(Date date, int offset, boolean mondayFirst) {
        Calendar c = startOfDay(date);
        int first = mondayFirst ? Calendar.MONDAY : Calendar.SUNDAY;
        int back = (c.get(Calendar.DAY_OF_WEEK) - first + 7) % 7;
        c.add(Calendar.DAY_OF_MONTH, -back);
        c.add(Calendar.WEEK_OF_YEAR, offset);
        return period(c, Calendar.WEEK_OF_YEAR);
    }

    /**
     * date 所在月偏移 offset 月后的那个月：1 日 00:00:00.000 至月末 23:59:59.999
     */
    public static TimeInterval newMonthInterval(Date date, int offset) {
        Calendar c = startOfDay(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return period(c, Calendar.MONTH);
    }

    /**
     * 把给定的日历字段置为其最小值（如 Calendar.MILLISECOND 置 0），返回新日期；date 为 null 返回 null
     */
    public static Date clearCalendarFields(Date date, int... calendarFields) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        for (int field : calendarFields) {
            c.set(field, c.getActualMinimum(field));
        }
        return c.getTime();
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * 从 start 起一个 unit 长的区间
     */
    private static TimeInterval period(Calendar start, int unit) {
        Date from = start.getTime();
        start.add(unit, 1);
        return new TimeInterval(from, new Date(start.getTimeInMillis() - 1));
    }

    private static Date shift(Date date, int field, int amount) {
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(field, amount);
        return c.getTime();
    }
}
