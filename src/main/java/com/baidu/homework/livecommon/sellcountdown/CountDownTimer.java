package com.baidu.homework.livecommon.sellcountdown;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.livecommon.LiveApp;

import java.util.Locale;

/**
 * Counts a trial lesson's free seconds down once a second and records the watched time per lesson,
 * so that a student who leaves and comes back goes on from there.
 */
public class CountDownTimer {
    private static final String PREFS = "live_sell_countdown";

    public interface TickListener {
        void onTick(int lastSeconds);
    }

    private final long courseId;
    private final long lessonId;
    private final long duration;
    private long elapsed;
    private TickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed = Math.min(duration, elapsed + 1);
            record(courseId, lessonId, elapsed);
            int left = (int) (duration - elapsed);
            if (left > 0) {
                handler.postDelayed(this, 1000);
            }
            if (listener != null) {
                listener.onTick(left);
            }
        }
    };

    public CountDownTimer(long courseId, long lessonId, long duration, long elapsed) {
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.duration = duration;
        this.elapsed = Math.max(elapsed, readRecordedTime(courseId, lessonId));
    }

    /** Sets the listener and starts ticking. */
    public void setTickListener(TickListener listener) {
        this.listener = listener;
        handler.removeCallbacks(tick);
        if (elapsed < duration) {
            handler.postDelayed(tick, 1000);
        }
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public void release() {
        cancel();
        listener = null;
    }

    /** Ends the free time at once: nothing is left, and so it is recorded. */
    public void reset() {
        cancel();
        elapsed = duration;
        record(courseId, lessonId, elapsed);
    }

    private static SharedPreferences prefs() {
        return LiveApp.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void record(long courseId, long lessonId, long seconds) {
        prefs().edit().putInt(courseId + "_" + lessonId, (int) seconds).apply();
    }

    public static int readRecordedTime(long courseId, long lessonId) {
        return prefs().getInt(courseId + "_" + lessonId, 0);
    }

    /** mm:ss */
    public static String formatTime(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
