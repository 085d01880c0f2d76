/*
 * A button that cycles playback speed on each tap through five entries: 1.0, 1.25, 1.5, the
 * fastest rate, 0.8, then back to 1.0. The fastest value is 1.8 when LiveHelper reports speed
 * limiting and 2.0 otherwise. Each tap passes the new value to the callback and to
 * ProgressTracker2. The label is set once at inflate and changes afterwards only through
 * updateSpeedText.
 */
package com.syronix.airclass.live.playback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.helper.LiveHelper;
import com.syronix.airclass.live.progresstrack.ProgressTracker2;

public class PlaybackSpeedButton extends Button {

    /**
     * Labels share indices with speedValue; speedIndex picks from both.
     */
    private String[] speedString = {"1.0X", "1.25X", "1.5X", "2.0X", "0.8X"};
    private Float[] speedValue;
    private int speedIndex = 0;
    private ResultCallback<Float> callback;

    public PlaybackSpeedButton(Context context) {
        this(context, null);
    }

    public PlaybackSpeedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackSpeedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (LiveHelper.isSpeedLimited()) {
            speedValue = new Float[]{1.0f, 1.25f, 1.5f, 1.8f, 0.8f};
        } else {
            speedValue = new Float[]{1.0f, 1.25f, 1.5f, 2.0f, 0.8f};
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setGravity(Gravity.CENTER);
        setText(speedString[speedIndex]);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogger.log("LIVE_SPEED_PLAY_CLICKED");
                // Wraps after the last entry: from index 4 (0.8) a tap goes back to index 0 (1.0).
                speedIndex = speedIndex + 1;
                if (speedIndex >= speedString.length) speedIndex = 0;
                if (callback != null) callback.callback(speedValue[speedIndex]);

                try {
                    // Tracker failures are ignored so that a speed change never fails the tap.
                    ProgressTracker2.getInstance().onSpeedChanged(speedValue[speedIndex]);
                } catch (Exception e) {
                }
            }
        });
    }

    public void setSpeedPressed(ResultCallback<Float> listener) {
        this.callback = listener;
    }

    public void updateSpeedText(String s) {
        setText(s + "");
    }

    /**
     * Reports the value at the current index, even before any tap (1.0 at index 0).
     */
    public float getPlaySpeed() {
        return speedValue[speedIndex];
    }

    public void clearResource() {
        setOnClickListener(null);
        callback = null;
    }
}
