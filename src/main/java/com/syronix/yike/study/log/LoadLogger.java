package com.syronix.yike.study.log;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Page-load log of the study screens: a trace starts when a service opens a page and the page's
 * request results are logged with the time passed since then.
 */
public final class LoadLogger {
    private LoadLogger() {
    }

    public enum CoursePageType {
        CALENDAR(1, "course_table"),
        COURSE_HOME(2, "course_home"),
        COURSE_WRITE(3, "course_write");

        private final int loadType;
        private final String traceKey;

        CoursePageType(int loadType, String traceKey) {
            this.loadType = loadType;
            this.traceKey = traceKey;
        }

        public int getLoadType() {
            return loadType;
        }

        public String getTraceKey() {
            return traceKey;
        }
    }

    public static final class LogEvents {
        private static final Map<String, Long> STARTS = new HashMap<>();

        private LogEvents() {
        }

        public static synchronized void startTrace(String key) {
            STARTS.put(key, System.currentTimeMillis());
        }

        /** Milliseconds since the trace of key started, 0 when none started. */
        public static synchronized String getTraceTime(String key) {
            Long start = STARTS.get(key);
            return String.valueOf(start == null ? 0 : System.currentTimeMillis() - start);
        }

        public static String getTraceValue(String key) {
            return getTraceTime(key);
        }

        public static String getHitTrd(String key) {
            return getTraceTime(key);
        }

        public static String getHitTrace(String key) {
            return getTraceTime(key);
        }

        public static long getHitTime() {
            return System.currentTimeMillis();
        }

        public static void logEvent(String... params) {
            Log.i("LoadLogger", "load " + Arrays.toString(params));
        }

        public static void logLoad(String... params) {
            logEvent(params);
        }

        public static void reportLoad(String... params) {
            logEvent(params);
        }

        public static void logUrl(String... params) {
            Log.i("LoadLogger", "url " + Arrays.toString(params));
        }

        public static void reportUrl(String... params) {
            logUrl(params);
        }

        public static void reportRequest(String... params) {
            logUrl(params);
        }
    }
}
