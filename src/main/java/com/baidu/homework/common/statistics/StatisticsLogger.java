package com.baidu.homework.common.statistics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's event statistics: each event with its key/value parameters goes to the log and to a
 * short in-memory trail (the upload SDK is not part of this build).
 */
public final class StatisticsLogger {
    private static final String TAG = "Statistics";
    private static final int MAX = 200;
    private static final List<String> RECENT = new ArrayList<>();

    private StatisticsLogger() {
    }

    public static void log(String event, String... params) {
        record(event, params);
    }

    public static void logEvent(String event, String... params) {
        record(event, params);
    }

    public static void logEvent(String event, int sampleRate, String... params) {
        record(event, params);
    }

    public static void onEvent(String event, String... params) {
        record(event, params);
    }

    public static void logEventWithParams(String event, String... params) {
        record(event, params);
    }

    public static void logEventValue(String event, String value) {
        record(event, value);
    }

    public static void logSimpleEvent(String event) {
        record(event);
    }

    public static void onFragmentResume(Object fragment) {
        record("FRAGMENT_RESUME", fragment.getClass().getSimpleName());
    }

    public static void onFragmentPause(Object fragment) {
        record("FRAGMENT_PAUSE", fragment.getClass().getSimpleName());
    }

    /** Sets the log up: the cuid and channel go with the events from now on. */
    public static void init(android.app.Application app, com.baidu.homework.base.NlogTrackerConfig config) {
        com.dradenor.nlog.statistics.Statistics.INSTANCE.setGlobalProperties("cuid", config.getCuid());
        com.dradenor.nlog.statistics.Statistics.INSTANCE.setGlobalProperties("channel", config.getChannel());
        record("StatisticsInit", "cuid", config.getCuid(), "channel", config.getChannel());
    }

    public static void record(String event, String... params) {
        String line = params == null || params.length == 0 ? event : event + " " + Arrays.toString(params);
        Log.d(TAG, line);
        synchronized (RECENT) {
            RECENT.add(line);
            if (RECENT.size() > MAX) {
                RECENT.remove(0);
            }
        }
    }

    /** The events recorded last, oldest first. */
    public static List<String> recent() {
        synchronized (RECENT) {
            return new ArrayList<>(RECENT);
        }
    }

    public static void statEvent(String event, String[] params) {
        record(event, params);
    }

    public static void statEventWithValue(String event, String value) {
        record(event, value);
    }
}
