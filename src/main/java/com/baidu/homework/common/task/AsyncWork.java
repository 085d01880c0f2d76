package com.baidu.homework.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a Work's work() off the main thread and hands its result to post() on the main thread. */
public final class AsyncWork {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AsyncWork() {
    }

    public abstract static class Work {
        public abstract Object work();

        public abstract void post(Object result);
    }

    public static void execute(final Work work) {
        EXECUTOR.execute(() -> {
            final Object result = work.work();
            MAIN.post(() -> work.post(result));
        });
    }
}
