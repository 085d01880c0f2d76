package com.baidu.homework.common.work;

import android.os.Handler;
import android.os.Looper;

/** Runs workers on the main thread after a delay. */
public final class TaskUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TaskUtils() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void post(Worker worker) {
        HANDLER.post(worker);
    }

    public static void postDelayed(Worker worker, long delayMs) {
        HANDLER.postDelayed(worker, delayMs);
    }
}
