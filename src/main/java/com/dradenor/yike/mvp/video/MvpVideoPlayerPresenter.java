package com.dradenor.yike.mvp.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;

import com.baidu.homework.livecommon.LiveApp;
import com.syronix.player.stream.ISubscribeStreamModeSetting;
import com.syronix.player.stream.StreamMode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.webrtc.SurfaceViewRenderer;

/**
 * The room's video player side: pulls each stream in the mode the controller's setting gives, keeps
 * the own publish, the streams subscribed and muted, and the stream listeners by key.
 */
public class MvpVideoPlayerPresenter {
    private final ISubscribeStreamModeSetting streamModeSetting;
    private boolean publishing;
    private final Set<String> subscribed = new HashSet<>();
    /** Each stream's mute state by kind (1: audio). */
    private final Map<String, Boolean> audioMuted = new HashMap<>();
    private final Map<Integer, VideoListenerImpl> listeners = new LinkedHashMap<>();
    private Context context;
    /** Whether the room's RTC engine is up (init). */
    private boolean initialized;
    /** The own camera's preview surface, its state, and whether the own video and audio are muted. */
    private SurfaceView preview;
    private boolean previewing;
    private boolean localVideoMuted;
    private boolean localAudioMuted;

    public MvpVideoPlayerPresenter(ISubscribeStreamModeSetting streamModeSetting) {
        this(null, streamModeSetting);
    }

    public MvpVideoPlayerPresenter(Context context, ISubscribeStreamModeSetting streamModeSetting) {
        this.context = context;
        this.streamModeSetting = streamModeSetting;
    }

    /** Stops publishing the own stream, as fast mode asks. */
    public void stopFastModePublish() {
        publishing = false;
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    /** One frame of the own preview at the given size (null while no preview runs). */
    public Bitmap captureLocalFrame(int width, int height) {
        if (!previewing) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // PixelCopy is there from API 24; below it the frame stays blank.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && preview.getWidth() > 0 && preview.getHeight() > 0 && preview.getHolder().getSurface().isValid()) {
            copyPreviewPixels(frame);
        }
        return frame;
    }

    private void copyPreviewPixels(Bitmap frame) {
        HandlerThread thread = new HandlerThread("preview-copy");
        thread.start();
        final CountDownLatch done = new CountDownLatch(1);
        try {
            PixelCopy.request(preview, frame, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    done.countDown();
                }
            }, new Handler(thread.getLooper()));
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            thread.quitSafely();
        }
    }

    public StreamMode getStreamMode(String streamId) {
        return streamModeSetting == null ? StreamMode.RTC_LIVE : streamModeSetting.transferMode(streamId);
    }

    /** Starts (true) or stops the own stream's publish. */
    public void startPublish(boolean publish) {
        publishing = publish;
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void subscribeStreamId(String streamId, String extra) {
        if (streamId != null) {
            subscribed.add(streamId);
        }
    }

    public boolean isSubscribed(String streamId) {
        return subscribed.contains(streamId);
    }

    /** Mutes or unmutes a stream; type 1 is its audio. */
    public void muteId(boolean mute, String streamId, int type) {
        if (streamId != null && type == 1) {
            audioMuted.put(streamId, mute);
        }
    }

    /** Whether the stream's audio is muted (a stream never unmuted is). */
    public boolean isAudioMuted(String streamId) {
        return !Boolean.FALSE.equals(audioMuted.get(streamId));
    }

    /** Adds a listener by key; one added once the engine is up hears onInitSuccess at once. */
    public void addListeners(int key, VideoListenerImpl listener) {
        listeners.put(key, listener);
        if (initialized) {
            listener.onInitSuccess();
        }
    }

    public void removeListernr(int key) {
        listeners.remove(key);
    }

    /** A remote user started (true) or stopped a stream: each listener hears it. */
    public void onRemoteUserStream(String streamId, boolean publish) {
        for (VideoListenerImpl listener : listeners.values().toArray(new VideoListenerImpl[0])) {
            if (publish) {
                listener.onRemoteUserPublish(streamId);
            } else {
                listener.onRemoteUserUnpublish(streamId);
            }
        }
    }

    /** The room's RTC engine is set up in the room's page (the stand-in at once): each listener hears onInitSuccess. */
    public void init(Context context) {
        this.context = context;
        initialized = true;
        for (VideoListenerImpl listener : listeners.values().toArray(new VideoListenerImpl[0])) {
            listener.onInitSuccess();
        }
    }

    /** Starts the own camera's local preview and gives its view (one view, reused; the RTC engine draws into it). */
    public SurfaceView startPreview() {
        if (preview == null) {
            preview = new SurfaceViewRenderer(context != null ? context : LiveApp.getApplication());
        }
        previewing = true;
        return preview;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** The local preview's view while it runs, else null. */
    public SurfaceView getPreview() {
        return previewing ? preview : null;
    }
}
