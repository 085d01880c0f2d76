package com.dradenor.yike.mvp.playback.plugin.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dradenor.streamplayer.LivePlayer;
import com.dradenor.streamplayer.LivePlayerCallback;
import com.dradenor.streamplayer.StreamPlayer;
import com.dradenor.yike.mvp.playback.plugin.video.observer.VideoPlayerSubject;

import org.webrtc.SurfaceViewRenderer;

/**
 * The playback room's video: one lesson video on the stream player, its speed, pause and seek
 * (seconds), and a tick each second; every change goes to VideoPlayerSubject's observers.
 */
public class MvpPlayBackVideo implements LivePlayerCallback {
    private static final MvpPlayBackVideo INSTANCE = new MvpPlayBackVideo();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private StreamPlayer player;
    private String url;
    private float playSpeed = 1.0f;
    private boolean paused;
    private boolean stopped = true;
    private boolean seeking;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (isPlaying() && !seeking) {
                VideoPlayerSubject.getInstance().notifyTimeCount(getCurrentPosition());
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static MvpPlayBackVideo getInstance() {
        return INSTANCE;
    }

    /** Plays url into renderer from startSeconds. */
    public void play(Context context, String url, SurfaceViewRenderer renderer, int startSeconds) {
        release();
        this.url = url;
        player = StreamPlayer.GetInstance(context, url, renderer, new LivePlayer.Options());
        player.SetLivePlayerCallback(this);
        stopped = false;
        paused = false;
        player.startPlayback(url, startSeconds);
    }

    public boolean isPlaying() {
        return player != null && !stopped && !paused && player.isLivePlaying();
    }

    public boolean isPause() {
        return paused;
    }

    public void pause() {
        if (player != null && !paused) {
            player.pausePlayback();
            paused = true;
            VideoPlayerSubject.getInstance().notifyPause();
        }
    }

    /** Resumes a paused video, or plays a stopped one again from the start. */
    public void resumeAndrePrepare() {
        if (player == null) {
            return;
        }
        paused = false;
        if (stopped) {
            stopped = false;
            player.startPlayback(url, 0);
        } else {
            player.resumePlayback();
        }
        VideoPlayerSubject.getInstance().notifyResume();
    }

    public void stop() {
        if (player != null) {
            player.stopLive();
        }
        stopped = true;
        handler.removeCallbacks(tick);
    }

    /** A seek is about to come (the user drags): no ticks until it is done. */
    public void preSeek() {
        seeking = true;
    }

    public void seekTo(int seconds) {
        if (player != null) {
            player.seekTo(Math.max(0, seconds));
        }
        seeking = false;
        VideoPlayerSubject.getInstance().notifySeekCompleted();
    }

    public void setPlaySpeed(float speed) {
        playSpeed = speed;
        if (player != null) {
            player.setPlaySpeed(speed);
        }
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    /** Seconds. */
    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    /** Seconds. */
    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void release() {
        handler.removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
        stopped = true;
        paused = false;
    }

    @Override
    public void onLiveConnected(int client) {
        player.setPlaySpeed(playSpeed);
        VideoPlayerSubject.getInstance().notifyPrepared();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public void onFirstFrame() {
        VideoPlayerSubject.getInstance().notifyFirstVideoOrAudio(0);
    }

    @Override
    public void onLiveCompleted() {
        stopped = true;
        handler.removeCallbacks(tick);
        VideoPlayerSubject.getInstance().notifyCompleted();
    }

    @Override
    public void onLiveConnectFailed(int error, int duration) {
        stopped = true;
    }

    @Override
    public void onLivePlay(int liveerr, int connection, int resume) {
    }

    @Override
    public void onLiveBuffering() {
    }

    @Override
    public void onBufferAnalysis(int duration, String bufferId) {
    }

    @Override
    public void onScreenshot(int shotSuccess, int width, byte[] bytes) {
    }

    @Override
    public void onLiveDisconnect(int client) {
    }
}
