package com.syronix.startup;

import android.os.SystemClock;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Times the start screen: from InitActivity's creation to its finish, and the splash's share. */
public final class StartupTrace {
    public static long splashCost = 0L;
    private static long initStart = 0L;

    private StartupTrace() {
    }

    public static void markInitStart() {
        initStart = SystemClock.elapsedRealtime();
    }

    public static void markInitFinish(boolean showSplash) {
        long cost = initStart == 0 ? 0 : SystemClock.elapsedRealtime() - initStart;
        StatisticsLogger.record("APP_INIT_COST", "cost", String.valueOf(cost), "splash", showSplash ? "1" : "0", "splashCost", String.valueOf(splashCost));
    }
}
