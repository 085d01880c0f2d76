package com.baidu.homework.livecommon.lifecycle;

/** Whether the app is in the foreground: some activity of it is started. */
public final class AppLifecycle {
    private static int startedActivities;

    private AppLifecycle() {
    }

    public static synchronized void onActivityStarted() {
        startedActivities++;
    }

    public static synchronized void onActivityStopped() {
        startedActivities = Math.max(0, startedActivities - 1);
    }

    public static synchronized boolean isForeground() {
        return startedActivities > 0;
    }
}
