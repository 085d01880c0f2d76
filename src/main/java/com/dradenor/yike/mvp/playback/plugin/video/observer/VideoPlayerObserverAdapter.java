package com.dradenor.yike.mvp.playback.plugin.video.observer;

/** Hears the playback player; each call does nothing unless overridden. */
public class VideoPlayerObserverAdapter {
    /** Each second of play, with the position in seconds. */
    public void onTimeCount(int currentTimeInSecond) {
    }

    public void onPrepared() {
    }

    public void onFirstVideoOrAudio(int status) {
    }

    public void onSeekCompleted() {
    }

    public void onCompleted() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
