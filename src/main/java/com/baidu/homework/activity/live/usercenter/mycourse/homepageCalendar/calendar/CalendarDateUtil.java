package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The calendar card's day format (yyyy-MM-dd) and the day it is anchored on. */
public final class CalendarDateUtil {
    private static final String FORMAT = "yyyy-MM-dd";
    private static Calendar currentCalendar = Calendar.getInstance();

    private CalendarDateUtil() {
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(FORMAT, Locale.US).format(date);
    }

    /** The day of a formatted time; an unreadable one is today. */
    public static Date parseDate(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(time);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    public static void setCurrentTime(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(time));
        currentCalendar = calendar;
    }

    public static Calendar getCurrentCalendar() {
        return currentCalendar;
    }
}
