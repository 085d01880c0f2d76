package com.dradenor.yike.mvp.playback.hxlive.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.homework.base.ResultCallback;
import com.dradenor.yike.mvp.util.LessonUtils;

/**
 * The clock of a lesson played as live: the current second is the time since the live start
 * (seconds since the epoch). Each second it shows "current /length" and hands the current second
 * to its callback, and it stops at the lesson's length.
 */
public class LiveHandler {
    private final TextView timer;
    private final long liveStartTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ResultCallback<Integer> callback;
    private int length;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int cur = getCurTime();
            if (timer != null) {
                timer.setText(LessonUtils.SecondToTime(cur) + " /" + LessonUtils.SecondToTime(length));
            }
            if (callback != null) {
                callback.callback(cur);
            }
            if (cur < length) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public LiveHandler(TextView timer, long liveStartTime) {
        this.timer = timer;
        this.liveStartTime = liveStartTime;
    }

    public void setCallback(ResultCallback<Integer> callback) {
        this.callback = callback;
    }

    public void startTimer(int liveTimeLength) {
        length = liveTimeLength;
        handler.removeCallbacks(tick);
        tick.run();
    }

    /** Seconds since the live start, within 0..length. */
    public int getCurTime() {
        long cur = System.currentTimeMillis() / 1000 - liveStartTime;
        return (int) Math.max(0, Math.min(cur, length));
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }
}
