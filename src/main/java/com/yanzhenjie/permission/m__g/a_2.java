package com.yanzhenjie.permission.m__g;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>Single-threaded poster.</p>
 */
public class a_2 {

    /**
     * Bound to the main looper, so every runnable posted through this runs on the UI thread.
     */
    private static final Handler a = new Handler(Looper.getMainLooper());

    /**
     * The delay is in milliseconds; zero still posts rather than running inline.
     */
    public void a(Runnable runnable, long delayMillis) {
        a.postDelayed(runnable, delayMillis);
    }

}
