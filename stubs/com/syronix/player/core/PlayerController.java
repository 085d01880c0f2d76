package com.syronix.player.core;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.syronix.player.core.source.SourceRequest;
import com.syronix.player.render.UnionPlayerView;

/**
 * Stand-in for the maker's player SDK (not served): plays the request's first url with Android's
 * MediaPlayer into the view's surface and reports the SDK's events (first frame, buffering, time
 * ticks, completion, failure) to the listener.
 */
public class PlayerController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    private final UnionPlayerView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SourceRequest request;
    private PlayerListener listener = new PlayerListener() {
    };
    private MediaPlayer player;
    private boolean prepared;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared && player.isPlaying()) {
                listener.onTimeUpdate(player.getCurrentPosition(), true);
                handler.postDelayed(this, Math.max(100, request.timeUpdateInterval));
            }
        }
    };

    /** The config, tag and id arguments are the SDK's logging context, which the stand-in drops. */
    public PlayerController(UnionPlayerView view, Object config, String tag, String id, boolean reportLog) {
        this.view = view;
    }

    public void setSourceRequest(SourceRequest request) {
        this.request = request;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void prepare() {
        release();
        listener.onBufferStart();
        if (request == null || request.urls.length == 0) {
            listener.onVideoInputStreamFailed();
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(mp -> listener.onSeekCompleted());
        player.setLooping(request.loop);
        if (request.mute) {
            player.setVolume(0, 0);
        }
        if (view != null) {
            SurfaceHolder holder = view.getSurfaceView().getHolder();
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setDisplay(holder);
            }
        }
        try {
            player.setDataSource(request.urls[0]);
            player.prepareAsync();
        } catch (Exception e) {
            listener.onVideoInputStreamFailed();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (request.startPosition > 0) {
            mp.seekTo((int) request.startPosition);
        }
        listener.onBufferEnd();
        if (request.autoPlay) {
            resume();
        }
        listener.onFirstVideoOrAudio();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            listener.onBufferStart();
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            listener.onBufferEnd();
        }
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        listener.onVideoInputStreamFailed();
        listener.onError(what, "play error " + what + "/" + extra);
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(tick);
        listener.onCompleted();
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    public long getTotalDuration() {
        return player != null && prepared ? player.getDuration() : 0;
    }

    public void seekTo(long ms) {
        if (player != null && prepared) {
            player.seekTo((int) ms);
            listener.onTimeUpdate(ms, true);
        }
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    /** Plays again from the start. */
    public void restart() {
        seekTo(0);
        resume();
    }

    /** Opens the source again after a failure. */
    public void retry() {
        prepare();
    }

    public void setSpeed(float speed) {
        if (player != null && prepared && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public void stop() {
        if (player != null && prepared) {
            player.stop();
        }
        handler.removeCallbacks(tick);
    }

    public void destroy() {
        release();
    }

    private void release() {
        handler.removeCallbacks(tick);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
