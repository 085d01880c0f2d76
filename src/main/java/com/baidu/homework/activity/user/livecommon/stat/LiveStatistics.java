package com.baidu.homework.activity.user.livecommon.stat;

import android.util.Log;

import java.util.Arrays;

/** Statistics of the login screens: each event with its page code goes to the log. */
public final class LiveStatistics {
    private LiveStatistics() {
    }

    public static void send(String event, String... params) {
        Log.i("LiveStatistics", event + " " + Arrays.toString(params));
    }

    public static final String PARAM_GRADE = "grade";
    public static final String PARAM_SUBJECT = "subject";
    public static final String PARAM_VERSION = "version";

    /** The course page's events. */
    public static final class CoursePage {
        public static final String SHOW = "LIVE_COURSE_PAGE_SHOW";

        private CoursePage() {
        }
    }

    /** An event with where it came from (fr, lastfrom), its page and extra key/value pairs. */
    public static void log(String event, String fr, String lastfrom, String extra, String page, String[] params) {
        String[] all = new String[params.length + 8];
        System.arraycopy(new String[]{"fr", fr, "lastfrom", lastfrom, "extra", extra, "page", page}, 0, all, 0, 8);
        System.arraycopy(params, 0, all, 8, params.length);
        send(event, all);
    }

    public static void statWithSource(String event, String fr, String lastfrom, String extra, String page, String[] params) {
        log(event, fr, lastfrom, extra, page, params);
    }

    public static void logClick(String event, String extra) {
        send(event, "click", extra);
    }

    public static void sendClick(String event, String extra) {
        logClick(event, extra);
    }

    /** The common source parameters of the course pages' events. */
    public static String joinParams() {
        return "";
    }

    /** A url with where the user came from, for the page that it opens. */
    public static String appendSourceParams(String url, String extra, String fr, String extra2, String lastfrom, String page) {
        android.net.Uri.Builder b = android.net.Uri.parse(url).buildUpon();
        if (fr != null && !fr.isEmpty()) {
            b.appendQueryParameter("fr", fr);
        }
        if (lastfrom != null && !lastfrom.isEmpty()) {
            b.appendQueryParameter("lastfrom", lastfrom);
        }
        return b.build().toString();
    }
}
