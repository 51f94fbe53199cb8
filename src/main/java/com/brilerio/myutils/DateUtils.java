/*
 * Date helpers that turn epoch milliseconds or Date values into short labels (today, tomorrow,
 * month and day, weekday) and parse fixed-format strings. getDayOffset compares calendar days in
 * the default time zone. Its result picks the label in formatRelativeDate and in both
 * formatDayTime variants. formatWithPattern, which those variants use for the clock text, renders
 * in GMT+08 instead. The two SimpleDateFormat fields are created once and reused by every call.
 */
package com.brilerio.myutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.orhanobut.logger.Logger;

public class DateUtils {
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // 返回与今天相差的天数：-1 昨天，0 今天，1 明天，其他情况返回 -10000
    public static int getDayOffset(long time) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(time));
        int yearsDiff = calendar2.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        if (yearsDiff == 0) {
            // In the same year the result is the difference of day-of-year numbers: March 5
            // against today's March 4 gives 1.
            switch (calendar2.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)) {
                case -1:
                    return -1;
                case 0:
                    return 0;
                case 1:
                    return 1;
                default:
                    return -10000;
            }
        } else {
            // Across a year boundary, now is shifted by yearsDiff days and compared with the
            // target. On Dec 31, a time on Jan 1 of the next year gives yearsDiff 1; now plus one
            // day is that Jan 1, so the result is 1. A gap of two or more years can never match
            // and gives -10000.
            calendar.add(Calendar.DAY_OF_YEAR, yearsDiff);
            if (calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)) {
                return yearsDiff;
            }
            return -10000;
        }
    }


    public static Long parseToSeconds(String dt) {
        try {
            // Parses "yyyy-MM-dd HH:mm:ss" in the default zone and drops milliseconds by integer
            // division. Unparseable text gives 0.
            return dateTimeFormat.parse(dt).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0l;
        }
    }

    /**
     * 相对于当前时间的日期描述
     */
    public static String formatRelativeDate(Date time) {
        int dayOffset;
        try {
            dayOffset = DateUtils.getDayOffset(time.getTime());
        } catch (ParseException e) {
            dayOffset = -1;
            e.printStackTrace();
        }
        // Offsets other than 0 and 1, yesterday included, fall through to the month-day form
        // below.
        if (dayOffset == 0) {
            return "今天" + "(" + getWeekdayName(time) + ")";
        } else if (dayOffset == 1) {
            return "明天" + "(" + getWeekdayName(time) + ")";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        String dt = formatter.format(time.getTime());
        return dt + "(" + getWeekdayName(time) + ")";
    }

    public static String formatWithPattern(long time, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // Formats in GMT+08 whatever the device's default zone is.
        TimeZone tz = TimeZone.getTimeZone("GMT+08");//设置时区
        formatter.setTimeZone(tz);
        return formatter.format(new Date(time));
    }

    public static String formatDateTime(long time) {
        // Two spaces separate the date from the time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss"); // 设置日期格式
        return df.format(new Date(time));
    }

    public static Date parseDate(String str) throws Exception {
        // Uses the shared "yyyy-MM-dd" formatter, which is lenient by default, so "2024-02-30"
        // rolls over to March 1.
        return dateFormat.parse(str);
    }

    public static String formatDayTime(long dayTime, int showRange, int milliseconds) {
        Logger.d("dayTime:" + dayTime);
        try {
            int dayOffset = getDayOffset(dayTime);
            if (dayOffset == 0) {
                String time = formatWithPattern(dayTime, "HH:mm");
                if (showRange == 1) {
                    // The value passed as milliseconds is multiplied by 60 * 1000, so it counts
                    // minutes. With showRange 1, a value of 30 and 14:00 today, the result is "今天
                    // 13:30~14:00". The long literals keep the product from overflowing int.
                    return "今天 " + formatWithPattern(dayTime - milliseconds * 60L * 1000L, "HH:mm") + "~" + time;
                }
                return "今天 " + time;
            } else if (dayOffset == 1) {
                return "明天 " + formatWithPattern(dayTime, "HH:mm");
            }
            return formatWithPattern(dayTime, "MM月dd日 HH:mm");
        } catch (ParseException d) {
            Logger.e(d, "E");
        }
        return null;
    }

    /**
     * Follows the same steps and gives the same output as formatDayTime.
     */
    public static String formatDayTimeWithOffset(long dayTime, int showRange, int milliseconds) {
        Logger.d("dayTime:" + dayTime);
        try {
            int dayOffset = getDayOffset(dayTime);
            if (dayOffset == 0) {
                String time = formatWithPattern(dayTime, "HH:mm");
                if (showRange == 1) {
                    return "今天 " + formatWithPattern(dayTime - milliseconds * 60L * 1000L, "HH:mm") + "~" + time;
                }
                return "今天 " + time;
            } else if (dayOffset == 1) {
                return "明天 " + formatWithPattern(dayTime, "HH:mm");
            }
            return formatWithPattern(dayTime, "MM月dd日 HH:mm");
        } catch (ParseException d) {
            Logger.e(d, "E");
        }
        return null;
    }

    public static String getWeekdayName(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";
            case Calendar.SUNDAY:
                return "周日";
            default:
                return "";
        }
    }
}
