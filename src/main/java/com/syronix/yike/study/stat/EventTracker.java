package com.syronix.yike.study.stat;

import android.text.TextUtils;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.syronix.yike.study.report.ErrorReporter;

/** The app's named click and load events (an event id and key/value pairs), handed on to StatisticsLogger. */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();
    public static final EventTracker tracker = INSTANCE;
    public static final Companion Companion = new Companion();

    private EventTracker() {
    }

    public static void track(String eventId, String... params) {
        StatisticsLogger.record(eventId, params);
    }

    public static void track(String event, String a, String b, String c, String page, String[] params) {
        String[] all = new String[4 + params.length];
        all[0] = a;
        all[1] = b;
        all[2] = c;
        all[3] = page;
        System.arraycopy(params, 0, all, 4, params.length);
        StatisticsLogger.record(event, all);
    }

    public static void trackEvent(String eventId, String... params) {
        track(eventId, params);
    }

    public static void onEvent(String eventId, String... params) {
        track(eventId, params);
    }

    /** The study tab's last failed requests, joined by ";", or "" when none failed (sent with its schedule report). */
    public static String collectErrorInfo() {
        return TextUtils.join(";", ErrorReporter.recentErrors());
    }

    public static final class Companion {
        public void reportEvent(String eventId, String... params) {
            track(eventId, params);
        }
    }

    public static final class Stat {
        public static void send(String eventId, String... params) {
            track(eventId, params);
        }
    }
}
