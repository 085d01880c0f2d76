package com.baidu.homework.common.utils;

/** The time the pages compare lessons against. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** Two digits at least: 5 gives "05". */
    public static String padZero(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeMillis() {
        return currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTimeMillis();
    }

    /** The time by the server's clock; the app keeps no offset to it, so the device's. */
    public static long getServerTimeMillis() {
        return currentTimeMillis();
    }

    public static java.util.Date getCurrentDate() {
        return now();
    }

    public static java.util.Date now() {
        return new java.util.Date(currentTimeMillis());
    }

    /** Whether today lies from the first date to the second, both whole days (months 1-12). */
    public static boolean isInRange(int fromYear, int fromMonth, int fromDay, int toYear, int toMonth, int toDay) {
        java.util.Calendar from = java.util.Calendar.getInstance();
        from.clear();
        from.set(fromYear, fromMonth - 1, fromDay);
        java.util.Calendar to = java.util.Calendar.getInstance();
        to.clear();
        to.set(toYear, toMonth - 1, toDay + 1);
        long now = currentTimeMillis();
        return now >= from.getTimeInMillis() && now < to.getTimeInMillis();
    }

    /** Whether two times (ms) fall on the same local calendar day. */
    public static boolean isSameDay(long first, long second) {
        java.util.Calendar a = java.util.Calendar.getInstance();
        a.setTimeInMillis(first);
        java.util.Calendar b = java.util.Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR)
                && a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR);
    }
}
