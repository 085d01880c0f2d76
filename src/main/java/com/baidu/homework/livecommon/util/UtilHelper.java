package com.baidu.homework.livecommon.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread after a delay, cancelled all at once when the page goes. */
public class UtilHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void postDelayed(Runnable r, long delay) {
        handler.postDelayed(r, delay);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
