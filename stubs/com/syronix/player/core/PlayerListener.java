package com.syronix.player.core;

/** Stand-in for the maker's player SDK (not served): a player's events; each does nothing by default. */
public abstract class PlayerListener {
    public void onFirstVideoOrAudio() {
    }

    public void onCompleted() {
    }

    public void onBufferStart() {
    }

    public void onBufferEnd() {
    }

    public void onVideoInputStreamFailed() {
    }

    /** Every timeUpdateInterval ms while playing, with the position in ms. */
    public void onTimeUpdate(long currentPosition, boolean isVideo) {
    }

    /** The source failed to play (the system player's error code). */
    public void onError(int errCode, String info) {
    }

    public void onSeekCompleted() {
    }

    /** A signal carried in the stream (its time, the time since it was sent, its op code). */
    public void onSignal(long time, long elapsedTime, int opCode) {
    }
}
