package com.syronix.launch;

import android.app.Activity;
import android.os.SystemClock;

import com.dradenor.nlog.statistics.Statistics;

/**
 * Times a launch: start() on the start screen, attach() on the main page that ends it (the time
 * between them is logged once, while the launch is active); setActive(false) ends a launch.
 */
public final class LaunchTracker {
    private static long startTime;
    private static boolean active;

    private LaunchTracker() {
    }

    public static void start() {
        startTime = SystemClock.elapsedRealtime();
        active = true;
    }

    public static void attach(Activity mainPage) {
        if (startTime > 0) {
            Statistics.INSTANCE.onNlogStatEvent("LAUNCH_MAIN_PAGE", "du",
                    String.valueOf(SystemClock.elapsedRealtime() - startTime), "page", mainPage.getClass().getSimpleName());
            startTime = 0;
        }
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }

    public static boolean isActive() {
        return active;
    }
}
