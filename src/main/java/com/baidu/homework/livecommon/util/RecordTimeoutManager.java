package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.livecommon.evaluate.SpeechEvaluator;

/** Ends a recording that runs longer than the page allows (seconds), unless stopped first. */
public final class RecordTimeoutManager {
    private static final RecordTimeoutManager INSTANCE = new RecordTimeoutManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private RecordTimeoutManager() {
    }

    public static RecordTimeoutManager getInstance() {
        return INSTANCE;
    }

    public void start(Activity activity, SpeechEvaluator evaluator, double seconds) {
        stop();
        handler.postDelayed(() -> {
            if (!activity.isFinishing()) {
                evaluator.timeout();
            }
        }, (long) (seconds * 1000));
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
