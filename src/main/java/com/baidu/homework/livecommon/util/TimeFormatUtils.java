package com.baidu.homework.livecommon.util;

/** The same date format under the name the profile page uses. */
public final class TimeFormatUtils {
    private TimeFormatUtils() {
    }

    public static String format(long timeMillis, int days) {
        return DateFormatUtils.formatDate(timeMillis, days);
    }
}
