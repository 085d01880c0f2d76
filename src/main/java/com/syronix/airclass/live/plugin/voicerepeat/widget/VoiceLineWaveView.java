package com.syronix.airclass.live.plugin.voicerepeat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * The recording's wave: the latest volumes (0-100) as bars. While recording it tells its listener
 * the time recorded every 100 ms; a tap ends the recording (the student has finished reading).
 */
public class VoiceLineWaveView extends View {
    public interface StopRecordListener {
        void onStopRecord();

        void onRecordTime(long duration);
    }

    private static final int BARS = 30;
    private final int[] volumes = new int[BARS];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StopRecordListener listener;
    private boolean recording;
    private long startTime;
    private int next;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!recording || !isShown()) {
                stopRecord();
                return;
            }
            if (listener != null) {
                listener.onRecordTime(SystemClock.uptimeMillis() - startTime);
            }
            if (recording) {
                handler.postDelayed(this, 100);
            }
        }
    };

    public VoiceLineWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF7A3F"));
        paint.setStrokeWidth(6);
        setOnClickListener(v -> {
            if (recording) {
                stopRecord();
                if (listener != null) {
                    listener.onStopRecord();
                }
            }
        });
    }

    public void startRecord() {
        Arrays.fill(volumes, 0);
        next = 0;
        recording = true;
        startTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 100);
        invalidate();
    }

    public void setStopRecordListener(StopRecordListener listener) {
        this.listener = listener;
    }

    public void setVolume(int volume) {
        volumes[next] = Math.max(0, Math.min(100, volume));
        next = (next + 1) % BARS;
        invalidate();
    }

    public void stopRecord() {
        recording = false;
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) BARS;
        float middle = getHeight() / 2f;
        for (int i = 0; i < BARS; i++) {
            float half = Math.max(2, volumes[(next + i) % BARS] * middle / 100f);
            float x = step * i + step / 2;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
        }
    }
}
