package com.syronix.airclass.serviceimpl.player;

import android.os.SystemClock;
import com.syronix.EFs.api.player.PlayerControl;

/** Play state and position of the shared player. */
public class PlayerServiceImpl implements PlayerControl {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    private int state = STATE_IDLE;
    private long playedMs;
    private long resumedAt;
    private SizeListener listener;

    @Override
    public void start() {
        if (state != STATE_PLAYING) {
            resumedAt = SystemClock.elapsedRealtime();
            state = STATE_PLAYING;
        }
    }

    @Override
    public void pause() {
        if (state == STATE_PLAYING) {
            playedMs += SystemClock.elapsedRealtime() - resumedAt;
            state = STATE_PAUSED;
        }
    }

    @Override
    public void stop() {
        state = STATE_IDLE;
        playedMs = 0;
    }

    @Override
    public int getState() {
        return state;
    }

    /** Milliseconds played since start. */
    @Override
    public int getPosition() {
        long now = state == STATE_PLAYING ? SystemClock.elapsedRealtime() - resumedAt : 0;
        return (int) (playedMs + now);
    }

    @Override
    public void setListener(SizeListener cb) {
        listener = cb;
    }
}
