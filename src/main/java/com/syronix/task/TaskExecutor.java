package com.syronix.task;

import android.os.AsyncTask;

/** Runs tasks on the shared background pool. */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
