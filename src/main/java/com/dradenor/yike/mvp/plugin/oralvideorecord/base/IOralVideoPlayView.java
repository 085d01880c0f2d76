package com.dradenor.yike.mvp.plugin.oralvideorecord.base;

/** What the oral video's player presenter tells its page; times are in seconds. */
public interface IOralVideoPlayView {
    void notifyVideoPlayerPrepared(int totalTime);

    void setPlayerCurrentPosition(int currentPosition);

    void notifyVideoPlayerCompleted();

    void onSeekCompleted();

    /** While the user drags the seek bar or swipes, the player's ticks leave the position alone. */
    boolean isDragingSeekBar();
}
