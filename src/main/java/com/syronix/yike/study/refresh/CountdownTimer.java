package com.syronix.yike.study.refresh;

import android.os.Handler;
import android.os.Looper;

/** Counts the server's refresh countdown (seconds) down on the main thread, then tells its listener once. */
public class CountdownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long seconds;
    private CountdownRefreshListener listener;
    private final Runnable finish = () -> {
        if (listener != null) {
            listener.onNeedRefresh();
        }
    };

    public CountdownTimer(long seconds) {
        this.seconds = seconds;
    }

    public void setRefreshListener(CountdownRefreshListener listener) {
        this.listener = listener;
    }

    public void countdownFinish(CountdownRefreshListener listener) {
        setRefreshListener(listener);
    }

    /** A countdown of 0 or less never fires. */
    public void start() {
        cancel();
        if (seconds > 0) {
            handler.postDelayed(finish, seconds * 1000);
        }
    }

    public void cancel() {
        handler.removeCallbacks(finish);
    }
}
