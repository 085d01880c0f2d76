package com.dradenor.streamplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.View;

import org.webrtc.SurfaceViewRenderer;

/**
 * Stand-in for the maker's stream player (a native library, not served): plays a url with
 * Android's MediaPlayer into the renderer's surface and reports connect, play, buffering and
 * completion to the LivePlayerCallback. Positions are in seconds, as the player's callers use them.
 */
public class StreamPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {
    private final SurfaceViewRenderer renderer;
    private final LivePlayer.Options options;
    private final String url;
    private LivePlayerCallback callback;
    private MediaPlayer player;
    private boolean prepared;
    private int startSeconds;

    private StreamPlayer(SurfaceViewRenderer renderer, String url, LivePlayer.Options options) {
        this.renderer = renderer;
        this.url = url;
        this.options = options == null ? new LivePlayer.Options() : options;
    }

    /** A player of url drawing into renderer. */
    public static StreamPlayer GetInstance(Context context, String url, SurfaceViewRenderer renderer, LivePlayer.Options options) {
        return new StreamPlayer(renderer, url, options);
    }

    /** A player drawing into view (remote is the second picture of a two-party stream, unused here). */
    public static StreamPlayer GetInstance(Context context, SurfaceViewRenderer view, SurfaceViewRenderer remote, LivePlayer.Options options) {
        return new StreamPlayer(view, null, options);
    }

    private static boolean logEnabled;
    private Util.WriteLogListener logListener;

    public static void EnableLog() {
        logEnabled = true;
    }

    public void setLogWriteListener(Util.WriteLogListener listener) {
        this.logListener = listener;
    }

    private void log(String msg) {
        if (logEnabled && logListener != null) {
            logListener.writeLog(4, "StreamPlayer", msg);
        }
    }

    /** The view the picture shows in, for its page to place. */
    public View getRenderView() {
        return renderer;
    }

    public void SetLivePlayerCallback(LivePlayerCallback callback) {
        this.callback = callback;
    }

    /** Plays the player's own url from options.start_time. */
    public void startPlayback() {
        startPlayback(url, options.start_time);
    }

    public void startPlayback(String url, int startSeconds) {
        release();
        this.startSeconds = startSeconds;
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        SurfaceHolder holder = renderer == null ? null : renderer.getHolder();
        if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            player.setDisplay(holder);
        }
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            log("cannot open " + url + ": " + e);
            if (callback != null) {
                callback.onLiveConnectFailed(-1, 0);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (callback != null) {
            callback.onLiveConnected(0);
        }
        if (startSeconds > 0) {
            mp.seekTo(startSeconds * 1000);
        }
        if (options.pause != 1) {
            mp.start();
        }
        if (callback != null) {
            callback.onFirstFrame();
            callback.onLivePlay(0, 0, 0);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        log("play error " + what + "/" + extra);
        if (callback != null) {
            callback.onLivePlay(what == 0 ? -1 : what, 0, 0);
        }
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (callback != null) {
            callback.onLiveCompleted();
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && callback != null) {
            callback.onLiveBuffering();
        }
        return false;
    }

    public void pausePlayback() {
        if (isLivePlaying()) {
            player.pause();
        }
    }

    public void resumePlayback() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    /** Plays on at speed (1 is normal), where the system player can. */
    public void setPlaySpeed(float speed) {
        if (player != null && prepared) {
            try {
                player.setPlaybackParams(new android.media.PlaybackParams().setSpeed(speed));
            } catch (RuntimeException e) {
                log("speed " + speed + " not set: " + e);
            }
        }
    }

    public boolean isLivePlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public void seekTo(int seconds) {
        if (player != null && prepared) {
            player.seekTo(seconds * 1000);
        }
    }

    /** Seconds. */
    public int getCurrentPosition() {
        return player != null && prepared ? player.getCurrentPosition() / 1000 : 0;
    }

    /** Seconds. */
    public int getDuration() {
        return player != null && prepared ? player.getDuration() / 1000 : 0;
    }

    public void stopLive() {
        if (player != null && prepared) {
            player.stop();
        }
        prepared = false;
    }

    /** The mic session open on this player (stream, session key, session, course, extra data), or null. */
    private String[] micSession;

    /**
     * Opens the student's mic link. No RTC runs here: the link counts as connected at once, reported
     * as onLiveConnected(1) on the main thread; the teacher's side answers through the room's signals.
     */
    public void startMic(String streamId, String sessionKey, String sessionId, String courseId, String extra) {
        micSession = new String[]{streamId, sessionKey, sessionId, courseId, extra};
        log("mic start " + sessionId);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (callback != null && micSession != null) {
                callback.onLiveConnected(1);
            }
        });
    }

    public void stopMic() {
        if (micSession != null && callback != null) {
            callback.onLiveDisconnect(1);
        }
        micSession = null;
    }

    public void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
