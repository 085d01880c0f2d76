package com.syronix.yike.study.report;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports the load results of the study tab's requests (status "0" sent, "1" loaded, "2" failed,
 * "" done) and keeps the last failures, which stat.EventTracker.collectErrorInfo joins into one message.
 */
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();
    private static final int KEPT = 5;
    private static final ArrayDeque<String> ERRORS = new ArrayDeque<>();

    private ErrorReporter() {
    }

    public void report(String status, String errorCode, String errorMsg) {
        record("course_list", status, errorCode, errorMsg);
    }

    public static void report$default(ErrorReporter reporter, String status, String errorCode, String errorMsg, int mask, Object marker) {
        reporter.report(status, (mask & 2) != 0 ? "" : errorCode, (mask & 4) != 0 ? "" : errorMsg);
    }

    public static void reportCalendarStatus(String status) {
        reportCalendarStatus(status, "", "");
    }

    public static void reportCalendarStatus(String status, String errorCode, String errorMsg) {
        record("calendar", status, errorCode, errorMsg);
    }

    public static void reportCourseSchedule(String status, String errorMsg) {
        reportCourseSchedule(status, errorMsg, "", "");
    }

    public static void reportCourseSchedule(String status, String errorMsg, String errorCode, String errorInfo) {
        record("schedule", status, errorCode, errorMsg + errorInfo);
    }

    /** The failures kept, oldest first, as "kind:code:message". */
    public static synchronized List<String> recentErrors() {
        return new ArrayList<>(ERRORS);
    }

    private static synchronized void record(String kind, String status, String errorCode, String errorMsg) {
        Log.i("ErrorReporter", kind + " status=" + status + " code=" + errorCode + " msg=" + errorMsg);
        if ("2".equals(status)) {
            if (ERRORS.size() == KEPT) {
                ERRORS.removeFirst();
            }
            ERRORS.addLast(kind + ":" + errorCode + ":" + errorMsg);
        }
    }
}
