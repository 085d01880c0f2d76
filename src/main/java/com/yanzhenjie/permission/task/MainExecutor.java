/*
 * Runs runnables on the main thread after a delay, through one Handler shared by every instance of
 * the class.
 */
package com.yanzhenjie.permission.task;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>Single-threaded poster.</p>
 */
public class MainExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

}
