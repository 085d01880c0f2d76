package com.dradenor.voice.v1.evaluate;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/** The voice module's audio player; its listeners hear the play state of a clip. */
public class PlayController {
    public interface OnPlayStatusChangeListener {
        /** The clip's length and the position reached, in ms; curTime reaches maxTime at the end. */
        void onPlayStatusChange(int maxTime, int curTime);
    }

    private final Context context;
    private MediaPlayer player;
    private OnPlayStatusChangeListener listener;

    public PlayController(Context context) {
        this.context = context;
    }

    public void setPlayStatusChangeListener(OnPlayStatusChangeListener listener) {
        this.listener = listener;
    }

    /** Plays the clip at url from its start, stopping the one that plays. */
    public void playUrl(String url) throws java.io.IOException {
        stop();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        mp.setDataSource(context, android.net.Uri.parse(url));
        mp.setOnPreparedListener(p -> {
            p.start();
            notifyStatus(p.getDuration(), 0);
        });
        mp.setOnCompletionListener(p -> notifyStatus(p.getDuration(), p.getDuration()));
        mp.prepareAsync();
    }

    private void notifyStatus(int maxTime, int curTime) {
        if (listener != null) {
            listener.onPlayStatusChange(maxTime, curTime);
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void release() {
        stop();
        listener = null;
    }
}
