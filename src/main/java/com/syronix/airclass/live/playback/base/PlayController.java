package com.syronix.airclass.live.playback.base;

import com.baidu.homework.stream.player.StreamPlayerWrapper;

/** The playback page's play, pause, seek and speed, telling the page when it plays or pauses. Seconds. */
public class PlayController {
    private final PlaybackPageBaseFragment page;
    private final StreamPlayerWrapper player;

    public PlayController(PlaybackPageBaseFragment page, StreamPlayerWrapper player) {
        this.page = page;
        this.player = player;
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    public void pausePlay() {
        player.pause();
        page.onPlayPaused();
    }

    public void resumePlay() {
        player.resume();
        page.onPlayStarted();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public void setSpeed(Float speed) {
        player.setSpeed(speed);
    }

    public int getDuration() {
        return player.getDuration();
    }

    private boolean seeking;

    public void togglePlayPause() {
        togglePlay();
    }

    /** Seconds per whole seek bar (its progress runs 0..1). */
    public float getDurationFactor() {
        return Math.max(player.getDuration(), 0);
    }

    public int getProgressFor(int offset) {
        return getSeekProgress(offset);
    }

    public int getPosition() {
        return player.getCurrentPosition();
    }

    public int clamp(int position) {
        return player.clampPosition(position);
    }

    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    public boolean isSeeking() {
        return seeking;
    }

    /** The seek bar's progress (of 1000) at offset seconds from where the video stands. */
    public int getSeekProgress(int offset) {
        int duration = player.getDuration();
        return duration <= 0 ? 0 : player.clampPosition(player.getCurrentPosition() + offset) * 1000 / duration;
    }
}
