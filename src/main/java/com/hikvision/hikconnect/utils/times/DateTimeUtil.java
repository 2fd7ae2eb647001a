package com.hikvision.hikconnect.utils.times;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the app shows and sends them: yyyy-MM-dd and yyyy-MM-dd HH:mm:ss in the
 * phone's time zone.
 */
public class DateTimeUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }

    /** An empty string for no date. */
    public static String formatCalendarDate(Calendar calendar) {
        return calendar == null ? "" : formatDate(calendar.getTime());
    }

    public static String formatDateTime(long timeMillis) {
        return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.US).format(new Date(timeMillis));
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar getCalendar(Date date) {
        return toCalendar(date);
    }

    /** 00:00:00.000 of the date's day. */
    public static Date getStartOfDay(Date date) {
        Calendar calendar = toCalendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** 23:59:59.999 of the date's day. */
    public static Date getEndOfDay(Date date) {
        Calendar calendar = toCalendar(getStartOfDay(date));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /** False when either is missing. */
    public static boolean isSameDay(Calendar a, Calendar b) {
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Null when the text is missing or not in the pattern. */
    public static Date parseDate(String text, String pattern) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** A yyyy-MM-dd HH:mm:ss time; null when missing or malformed. */
    public static Calendar parseCalendar(String text) {
        Date date = parseDate(text, DATE_TIME_FORMAT);
        return date == null ? null : toCalendar(date);
    }
}
