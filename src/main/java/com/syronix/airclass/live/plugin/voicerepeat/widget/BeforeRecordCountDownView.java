package com.syronix.airclass.live.plugin.voicerepeat.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/** Counts down whole seconds (3, 2, 1) in its text, then tells its listener once. */
public class BeforeRecordCountDownView extends TextView {
    public interface OnFinishListener {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnFinishListener listener;
    private int left;
    private final Runnable tick = this::step;

    public BeforeRecordCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown(int seconds, OnFinishListener listener) {
        release();
        this.left = seconds;
        this.listener = listener;
        step();
    }

    private void step() {
        if (left <= 0) {
            OnFinishListener done = listener;
            listener = null;
            if (done != null) {
                done.onFinish();
            }
            return;
        }
        setText(String.valueOf(left));
        left--;
        handler.postDelayed(tick, 1000);
    }

    public void release() {
        handler.removeCallbacks(tick);
        listener = null;
    }
}
