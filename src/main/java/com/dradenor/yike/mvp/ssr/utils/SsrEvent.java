package com.dradenor.yike.mvp.ssr.utils;

import com.baidu.homework.livecommon.event.EventReporter;

/** Statistics of the courseware live room. */
public final class SsrEvent {
    public static final String YK_N425_1_3 = "YK_N425_1_3";

    private SsrEvent() {
    }

    public static void onEvent(String event, String... params) {
        EventReporter.reportWithParams(event, params);
    }
}
