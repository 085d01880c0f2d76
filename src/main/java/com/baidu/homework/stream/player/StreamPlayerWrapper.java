package com.baidu.homework.stream.player;

import android.app.Activity;

import com.dradenor.streamplayer.LivePlayer;
import com.dradenor.streamplayer.LivePlayerCallback;
import com.dradenor.streamplayer.StreamPlayer;

/** The playback page's player: the stream player with clamped seeks and its speed. Positions in seconds. */
public class StreamPlayerWrapper {
    private final Activity activity;
    private final StreamPlayer player;
    private float speed = 1f;

    public StreamPlayerWrapper(Activity activity, StreamPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    /** The player's options: the avatar (right) picture's size, where to start, and the decoder switch (1: hardware). */
    public static LivePlayer.Options createConfig(int avatarWidth, int avatarHeight, int startTime, int hardDecode) {
        LivePlayer.Options options = new LivePlayer.Options();
        options.right_width = avatarWidth;
        options.right_height = avatarHeight;
        options.start_time = startTime;
        return options;
    }

    public void setCallback(LivePlayerCallback callback) {
        player.SetLivePlayerCallback(callback);
    }

    public void start(String url, int startSeconds) {
        player.startPlayback(url, startSeconds);
    }

    public boolean isPlaying() {
        return player.isLivePlaying();
    }

    public void pause() {
        player.pausePlayback();
    }

    public void resume() {
        player.resumePlayback();
        player.setPlaySpeed(speed);
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    /** position kept within the video. */
    public int clampPosition(int position) {
        return Math.max(0, Math.min(position, getDuration()));
    }

    public void seekTo(int position) {
        player.seekTo(clampPosition(position));
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        player.setPlaySpeed(speed);
    }

    public float getSpeed() {
        return speed;
    }

    public void release() {
        player.stopLive();
        player.release();
    }
}
