package com.baidu.homework.activity.user.livecommon.stat;

/** Reports a statistics event of a login page. */
public final class LiveStatReporter {
    private LiveStatReporter() {
    }

    public static void report(String eventId, String pageId) {
        LiveStatistics.send(eventId, pageId);
    }
}
