package com.syronix.router;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class MainTaskExecutor {
    private static final MainTaskExecutor INSTANCE = new MainTaskExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void postToMainThread(Runnable runnable) {
        handler.post(runnable);
    }
}
