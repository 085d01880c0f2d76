/*
 * Holds one MediaPlayer in static fields for the whole process, created from a resource id given
 * on the first getInstance call. Later calls return the same instance and ignore their context,
 * resource id and looping arguments until release stops the player, frees it and clears both
 * statics. After release, the released object's play and setCompletionListener do nothing because
 * the shared player is null.
 */
package com.syronix.airclass.live.plugin.mic.micmembers;

import android.content.Context;
import android.media.MediaPlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MicSoundPlayer {
    private static MicSoundPlayer instance;
    private static MediaPlayer mediaPlayer;
    public static ChangeQuickRedirect changeQuickRedirect;

    private MicSoundPlayer(Context context, int playId, boolean isLooping) {
        // MediaPlayer.create returns an already prepared player, so play can start it directly.
        mediaPlayer = MediaPlayer.create(context, playId);
        mediaPlayer.setLooping(isLooping);
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one player.
     */
    public static synchronized MicSoundPlayer getInstance(Context context, int playId, boolean isLooping) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(playId),
                new Byte(isLooping ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 19450,
                new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, MicSoundPlayer.class);
        if (result.isSupported) {
            return (MicSoundPlayer) result.result;
        }
        if (instance == null) {
            instance = new MicSoundPlayer(context, playId, isLooping);
        }
        return instance;
    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 19451, new Class[]{MediaPlayer.OnCompletionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer!=null){
            mediaPlayer.setOnCompletionListener(listener);
        }
    }

    public void play() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer!=null) {
            // On a player that has finished and is not looping, start plays again from the
            // beginning.
            mediaPlayer.start();
        }
    }

    public void release(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19454, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing if either static is already null; otherwise the next getInstance builds a
        // new player with its own arguments.
        if (instance !=null && mediaPlayer!=null){
            if (mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            instance = null;
            mediaPlayer = null;
        }
    }
}
