package com.baidu.homework.common.work;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread, one piece at a time, now or after a delay. */
public final class WorkScheduler {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private WorkScheduler() {
    }

    public static void post(Work work) {
        EXECUTOR.execute(work);
    }

    public static void post(Work work, long delayMs) {
        TaskUtils.getHandler().postDelayed(() -> EXECUTOR.execute(work), delayMs);
    }
}
