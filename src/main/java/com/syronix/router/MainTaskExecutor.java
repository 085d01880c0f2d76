package com.syronix.router;

import com.syronix.executor.MainThreadExecutor;

/** Runs work on the main thread (through MainThreadExecutor). */
public final class MainTaskExecutor {
    private static final MainTaskExecutor INSTANCE = new MainTaskExecutor();

    public static MainTaskExecutor getInstance() {
        return INSTANCE;
    }

    public void postToMainThread(Runnable runnable) {
        MainThreadExecutor.getInstance().post(runnable);
    }
}
