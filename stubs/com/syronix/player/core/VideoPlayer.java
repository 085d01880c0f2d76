package com.syronix.player.core;

import com.syronix.player.core.model.SourceRequest;
import com.syronix.player.render.UnionPlayerView;

/** Stand-in for the maker's player SDK (not served): a player of one source in a view, on the stand-in PlayerController. */
public class VideoPlayer {
    private final PlayerController controller;
    private String url = "";
    private long startedAt;
    private long firstFrameTime;

    VideoPlayer(UnionPlayerView view) {
        controller = new PlayerController(view, null, "VideoPlayer", "", false);
    }

    public void setSource(SourceRequest request) {
        setRequest(request.toSourceRequest());
    }

    public void setDataSource(com.syronix.player.core.config.SourceRequest request) {
        setRequest(request.toSourceRequest());
    }

    public void setSource(com.syronix.player.core.source.SourceRequest request) {
        setRequest(request);
    }

    private void setRequest(com.syronix.player.core.source.SourceRequest request) {
        url = request.urls.length > 0 ? request.urls[0] : "";
        controller.setSourceRequest(request);
    }

    /** The listener, also timing the first frame from start(). */
    public void setPlayerListener(final PlayerListener listener) {
        controller.setPlayerListener(new PlayerListener() {
            @Override
            public void onFirstVideoOrAudio() {
                firstFrameTime = android.os.SystemClock.elapsedRealtime() - startedAt;
                listener.onFirstVideoOrAudio();
            }

            @Override
            public void onCompleted() {
                listener.onCompleted();
            }

            @Override
            public void onBufferStart() {
                listener.onBufferStart();
            }

            @Override
            public void onBufferEnd() {
                listener.onBufferEnd();
            }

            @Override
            public void onVideoInputStreamFailed() {
                listener.onVideoInputStreamFailed();
            }

            @Override
            public void onTimeUpdate(long currentPosition, boolean isVideo) {
                listener.onTimeUpdate(currentPosition, isVideo);
            }

            @Override
            public void onError(int errCode, String info) {
                listener.onError(errCode, info);
            }

            @Override
            public void onSeekCompleted() {
                listener.onSeekCompleted();
            }
        });
    }

    /** ms from start() to the first frame. */
    public long getFirstFrameTime() {
        return firstFrameTime;
    }

    public long getCurrentPosition() {
        return controller.getCurrentPosition();
    }

    public void setSpeed(float speed) {
        controller.setSpeed(speed);
    }

    public void stop() {
        controller.stop();
    }

    /** Saves the frame at the play position as a JPEG at path (read from the source with MediaMetadataRetriever). */
    public void capture(String path, com.syronix.player.model.CaptureCallback callback) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new java.util.HashMap<String, String>());
            android.graphics.Bitmap frame = retriever.getFrameAtTime(getCurrentPosition() * 1000);
            if (frame == null) {
                callback.onFailed(com.syronix.player.model.CaptureCallback.CaptureError.FAILED, "no frame at " + getCurrentPosition());
                return;
            }
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(path)) {
                frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            callback.onSuccess(url, path);
        } catch (Exception e) {
            callback.onFailed(com.syronix.player.model.CaptureCallback.CaptureError.FAILED, String.valueOf(e.getMessage()));
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void setListener(PlayerListener listener) {
        controller.setPlayerListener(listener);
    }

    /** Opens the source; it plays when ready if the source asks for autoplay. */
    public void start() {
        startedAt = android.os.SystemClock.elapsedRealtime();
        controller.prepare();
    }

    public void pause() {
        controller.pause();
    }

    public void resume() {
        controller.resume();
    }

    public void play() {
        controller.resume();
    }

    public void seekTo(long ms) {
        controller.seekTo(ms);
    }

    public boolean isPlaying() {
        return controller.isPlaying();
    }

    public void release() {
        controller.destroy();
    }
}
