/*
 * Runs an Android CountDownTimer while keeping a flag that says whether it is counting, and passes
 * each tick and the finish to a listener held through a WeakReference, so the timer does not keep
 * that listener alive. startTimer sets the flag and starts the count, onTick keeps it set, and
 * stopTimer or onFinish clear it. setListener is expected to run before the first tick or finish,
 * because both read the stored reference.
 */
package com.baidu.homework.activity.user;

import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Wraps CountDownTimer, keeps track of whether it is running and
 * forwards ticks to a weakly held callback
 */
public class PausableCountDownTimer extends CountDownTimer {
    /**
     * When PatchProxy reports a call as supported through this shared field, the methods that
     * consult it return at once and skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Callback fired on regular interval
     */
    public interface TimerCallback {
        void onTimerTick(long timeLeft);

        void onTimerFinished();
    }

    /**
     * Reset to 0 by startTimer, then overwritten on each tick with the milliseconds still left.
     */
    private long elapsedTime;
    private boolean running = false;
    /**
     * Weak, so a collected listener simply stops receiving callbacks instead of being kept alive
     * by the timer.
     */
    private WeakReference<TimerCallback> listenerRef;

    public PausableCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @SuppressWarnings("unused")
    public void setListener(TimerCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 3488, new Class[]{TimerCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listenerRef = new WeakReference<>(listener);
    }

    @SuppressWarnings("unused")
    public boolean isRunning() {
        return running;
    }

    public void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.running = true;
        // Clears the value left by an earlier run before counting starts again.
        this.elapsedTime = 0;
        this.start();
    }

    public void stopTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // CountDownTimer.cancel stops further callbacks, so onFinish will not run afterwards to
        // clear the flag; it is cleared here instead.
        this.cancel();
        this.running = false;
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.running = false;

        TimerCallback listener = listenerRef.get();
        if (listener != null) {
            listener.onTimerFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 3492, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set again on every tick, so the flag reads true even if counting was started with
        // start() rather than startTimer.
        this.running = true;
        this.elapsedTime = millisUntilFinished;

        // get() returns null once the listener has been collected, and the tick is then dropped.
        TimerCallback listener = listenerRef.get();
        if (listener != null) {
            listener.onTimerTick(millisUntilFinished);
        }
    }
}
