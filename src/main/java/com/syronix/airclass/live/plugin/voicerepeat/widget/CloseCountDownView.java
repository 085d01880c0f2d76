package com.syronix.airclass.live.plugin.voicerepeat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The result page's countdown to closing itself: its seconds in its text, then its listener. */
public class CloseCountDownView extends BeforeRecordCountDownView {
    public interface OnFinishListener extends BeforeRecordCountDownView.OnFinishListener {
    }

    private OnFinishListener onFinish;

    public CloseCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(int seconds) {
        startCountDown(seconds, () -> {
            if (onFinish != null) {
                onFinish.onFinish();
            }
        });
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinish = listener;
    }
}
