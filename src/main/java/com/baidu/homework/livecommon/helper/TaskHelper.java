package com.baidu.homework.livecommon.helper;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.base.ResultCallback;

/** Runs a callback on the main thread: at once when already there, else posted to it. */
public final class TaskHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskHelper() {
    }

    /** The same as run. */
    public static void execute(ResultCallback callback) {
        run(callback);
    }

    @SuppressWarnings("unchecked")
    public static void run(final ResultCallback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.callback(null);
        } else {
            MAIN.post(() -> callback.callback(null));
        }
    }

    /** Runs the callback on the main thread after what is queued there now. */
    @SuppressWarnings("unchecked")
    public static void post(final ResultCallback callback) {
        MAIN.post(() -> callback.callback(null));
    }
}
