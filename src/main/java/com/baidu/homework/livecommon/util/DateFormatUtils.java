package com.baidu.homework.livecommon.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Dates as the pages show them. */
public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /** The day that comes {@code days} days after {@code timeMillis} (such as the end of a waiting time), as 2024-03-01. */
    public static String formatDate(long timeMillis, int days) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeMillis + TimeUnit.DAYS.toMillis(days)));
    }
}
