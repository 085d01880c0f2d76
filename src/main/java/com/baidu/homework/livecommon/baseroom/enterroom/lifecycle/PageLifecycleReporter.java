package com.baidu.homework.livecommon.baseroom.enterroom.lifecycle;

import com.baidu.homework.livecommon.event.EventReporter;

/** Reports an entry page (by its page code) going to the background, ending, or coming back. */
public final class PageLifecycleReporter {
    public static final String PAGE_STOP = "ENTRY_PAGE_STOP";
    public static final String PAGE_RESTART = "ENTRY_PAGE_RESTART";

    private PageLifecycleReporter() {
    }

    public static void reportStop(long courseId, long lessonId, int page, boolean finishing) {
        EventReporter.reportWithParams(PAGE_STOP, "courseId", String.valueOf(courseId), "lessonId",
                String.valueOf(lessonId), "page", String.valueOf(page), "finishing", finishing ? "1" : "0");
    }

    public static void reportRestart(long courseId, long lessonId, int page) {
        EventReporter.reportWithParams(PAGE_RESTART, "courseId", String.valueOf(courseId), "lessonId",
                String.valueOf(lessonId), "page", String.valueOf(page));
    }
}
