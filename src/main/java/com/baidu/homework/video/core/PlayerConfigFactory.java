package com.baidu.homework.video.core;

import com.dradenor.streamplayer.LivePlayer;

/** The stream player's start options for a video's range and play state. */
public final class PlayerConfigFactory {
    private PlayerConfigFactory() {
    }

    /** Starts at rangeStart (seconds), paused unless playStatus is 1 (playing). */
    public static LivePlayer.Options create(int rangeEnd, int rangeStart, int playStatus, int decodeMode) {
        LivePlayer.Options options = new LivePlayer.Options();
        options.start_time = rangeStart;
        options.pause = playStatus == 1 ? 0 : 1;
        return options;
    }
}
