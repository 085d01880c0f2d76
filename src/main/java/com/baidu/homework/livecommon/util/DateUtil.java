package com.baidu.homework.livecommon.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of the live pages. */
public final class DateUtil {
    private DateUtil() {
    }

    /** The time in the given pattern, or as "yyyy.MM.dd HH:mm" when the pattern is empty. */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? "yyyy.MM.dd HH:mm" : pattern, Locale.CHINA)
                .format(new Date(millis));
    }
}
