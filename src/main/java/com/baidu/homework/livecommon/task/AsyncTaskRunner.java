package com.baidu.homework.livecommon.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread after a delay, or on a background thread. */
public final class AsyncTaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private AsyncTaskRunner() {
    }

    /** Runs {@code work} on the main thread after {@code delayMs}. */
    public static void runDelayed(BackgroundWork work, long delayMs) {
        MAIN.postDelayed(work, delayMs);
    }

    public static void postDelayed(BackgroundWork work, long delayMs) {
        runDelayed(work, delayMs);
    }

    public static void schedule(BackgroundWork work, long delayMs) {
        runDelayed(work, delayMs);
    }

    /** Drops work that runDelayed has not run yet. */
    public static void cancel(BackgroundWork work) {
        if (work != null) {
            MAIN.removeCallbacks(work);
        }
    }

    public static void runAsync(BackgroundWork work) {
        BACKGROUND.execute(work);
    }

    /** Runs {@code background} off the main thread, then {@code then} on it. */
    public static void runAsyncThenMain(BackgroundWork background, BackgroundWork then) {
        BACKGROUND.execute(() -> {
            background.run();
            MAIN.post(then);
        });
    }
}
