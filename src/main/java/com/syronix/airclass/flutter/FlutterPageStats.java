package com.syronix.airclass.flutter;

import android.app.Application;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Counts the Flutter pages opened. */
public final class FlutterPageStats {
    private static int opened;

    private FlutterPageStats() {
    }

    public static void init(Application app) {
        opened = 0;
    }

    static void pageOpened(String tag) {
        opened++;
        StatisticsLogger.record("FLUTTER_PAGE_OPEN", "tag", tag, "count", String.valueOf(opened));
    }

    public static void recordPageCreate(String page, long time) {
        StatisticsLogger.record("FLUTTER_PAGE_CREATE", "page", page, "time", String.valueOf(time));
    }

    public static void recordPageResume() {
        StatisticsLogger.record("FLUTTER_PAGE_RESUME");
    }
}
