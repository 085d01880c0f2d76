package com.syronix.yike.study.report;

import android.text.TextUtils;

/** Error details sent with the study tab's schedule report. */
public final class EventTracker {
    private EventTracker() {
    }

    /** The last failed requests of the tab, joined by ";", or "" when none failed. */
    public static String collectErrorInfo() {
        return TextUtils.join(";", ErrorReporter.recentErrors());
    }
}
