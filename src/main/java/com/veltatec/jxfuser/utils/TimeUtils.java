package com.veltatec.jxfuser.utils;

import android.os.SystemClock;

import com.veltatec.jxfuser.UserApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server clock. UserApp.lastTimestamp holds the server time in milliseconds minus
 * SystemClock.elapsedRealtime() at the moment it was read (SellerActivity), so adding the
 * elapsed time gives the server time now. Until it is set the device clock is used.
 */
public class TimeUtils {

    public static long now() {
        if (UserApp.lastTimestamp == 0) {
            return System.currentTimeMillis();
        }
        return UserApp.lastTimestamp + SystemClock.elapsedRealtime();
    }

    /**
     * now() as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(now()));
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A time of day, "HH:mm" or "HH:mm:ss", as milliseconds on today's date (by now()).
     */
    public static long parseToMillis(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() + secondsOfDay(time) * 1000L;
    }

    /**
     * Compares times of day: each argument is "HH:mm", "HH:mm:ss" or a date and time such as
     * "yyyy-MM-dd HH:mm:ss", whose time part is used. Both ends are inclusive; a start after the
     * end spans midnight.
     */
    public static boolean isInTimeRange(String time, String start, String end) {
        int t = secondsOfDay(time);
        int s = secondsOfDay(start);
        int e = secondsOfDay(end);
        if (s <= e) {
            return t >= s && t <= e;
        }
        return t >= s || t <= e;
    }

    /**
     * Left-pads with '0' to the given length, e.g. pad("5", 2) gives "05".
     */
    public static String pad(String text, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = text.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(text).toString();
    }

    private static int secondsOfDay(String time) {
        String t = time.trim();
        int space = t.lastIndexOf(' ');
        if (space >= 0) {
            t = t.substring(space + 1);
        }
        String[] parts = t.split(":");
        int seconds = Integer.parseInt(parts[0]) * 3600;
        if (parts.length > 1) {
            seconds += Integer.parseInt(parts[1]) * 60;
        }
        if (parts.length > 2) {
            seconds += (int) Double.parseDouble(parts[2]);
        }
        return seconds;
    }
}
