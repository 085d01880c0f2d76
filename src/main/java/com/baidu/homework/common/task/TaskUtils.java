package com.baidu.homework.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short work off the main thread and hands its result back on the main thread.
 */
public final class TaskUtils {

    private static final ExecutorService RAPID = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskUtils() {
    }

    /** Work done in the background, whose result post gets on the main thread. */
    public interface AsyncWorker<T> {
        T work();

        void post(T result);
    }

    public static <T> void doRapidWork(final AsyncWorker<T> worker) {
        RAPID.execute(() -> {
            final T result = worker.work();
            MAIN.post(() -> worker.post(result));
        });
    }
}
