/*
 * Plays recorded audio files, online URLs and raw resources by handing each request to the player
 * returned by FEMediaPlayer.getInstance(), together with one PlayCallBackSubject that passes
 * events on to registered callbacks. The callback registration methods forward to that subject.
 * The play methods add a start notice after a successful hand-off and an error notice when the
 * hand-off throws. release() frees the player and then drops the subject, after which registration
 * calls do nothing and this object sends no more notices. getVoiceDuration stands apart and uses
 * its own short-lived MediaPlayer.
 */
package com.dradenor.yk.js.record.impl.play;

import android.media.MediaPlayer;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yk.js.record.impl.RecordConfig;
import com.dradenor.yk.js.record.impl.record.PlayError;
import com.dradenor.yk.js.util.YiKeJSLog;

import java.io.File;
import java.io.IOException;

public final class PlayImpl implements IPlay {
    /**
     * Log tag for every message this class writes.
     */
    public static final String TAG = "oral_play";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    /**
     * Used only to turn a local record id into a file path.
     */
    private final RecordConfig recordConfig;
    /**
     * Set in the constructor and nulled by release(). Every use checks for null, so after release
     * this object stops notifying.
     */
    private PlayCallBackSubject playCallBackSubject;

    public PlayImpl(RecordConfig recordConfig) {
        Intrinsics.checkNotNullParameter(recordConfig, "recordConfig");
        this.recordConfig = recordConfig;
        this.playCallBackSubject = new PlayCallBackSubject();
    }

    @Override // com.dradenor.yk.js.record.impl.play.IPlay
    public void addPlayCallBack(IPlayCallBack playCallBack) {
        if (PatchProxy.proxy(new Object[]{playCallBack}, this, changeQuickRedirect, false, 49932, new Class[]{IPlayCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(playCallBack, "playCallBack");
        // After release() the subject is gone, and the callback is silently ignored rather than
        // kept.
        PlayCallBackSubject playCallBackSubject = this.playCallBackSubject;
        if (playCallBackSubject == null) {
            return;
        }
        playCallBackSubject.attach(playCallBack);
    }

    @Override // com.dradenor.yk.js.record.impl.play.IPlay
    public void setPlayCallBack(IPlayCallBack playCallBack) {
        if (PatchProxy.proxy(new Object[]{playCallBack}, this, changeQuickRedirect, false, 49933, new Class[]{IPlayCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(playCallBack, "playCallBack");
        PlayCallBackSubject playCallBackSubject = this.playCallBackSubject;
        if (playCallBackSubject == null) {
            return;
        }
        // Replaces all existing callbacks, and the old ones receive onRelease first.
        playCallBackSubject.setCallBack(playCallBack);
    }

    @Override // com.dradenor.yk.js.record.impl.play.IPlay
    public void removePlayCallBack(IPlayCallBack playCallBack) {
        if (PatchProxy.proxy(new Object[]{playCallBack}, this, changeQuickRedirect, false, 49934, new Class[]{IPlayCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(playCallBack, "playCallBack");
        PlayCallBackSubject playCallBackSubject = this.playCallBackSubject;
        if (playCallBackSubject == null) {
            return;
        }
        // Removes by reference identity, one copy per call.
        playCallBackSubject.detach(playCallBack);
    }

    @Override // com.dradenor.yk.js.record.impl.play.IPlay
    public void playVoice(File localRecordIdFile) {
        if (PatchProxy.proxy(new Object[]{localRecordIdFile}, this, changeQuickRedirect, false, 49935, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(localRecordIdFile, "localRecordIdFile");
        // Both local overloads meet in playVoiceInner, which always passes false as the flag that
        // the URL overload takes from its caller.
        String path = localRecordIdFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(path, "path");
        playVoiceInner(path);
    }

    @Override // com.dradenor.yk.js.record.impl.play.IPlay
    public void playVoice(String localRecordId) {
        if (PatchProxy.proxy(new Object[]{localRecordId}, this, changeQuickRedirect, false, 49936, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(localRecordId, "localRecordId");
        // RecordConfig builds the file path from the id; this method does not check that the file
        // exists.
        playVoiceInner(this.recordConfig.getRecordBuildPath(localRecordId));
    }

    private final void playVoiceInner(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 49937, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        YiKeJSLog.INSTANCE.getLogger().e(TAG, " 开始播放, path [ " + path + " ] ");
        try {
            // The same subject that receives the notices below is passed to the player.
            FEMediaPlayer.Companion.getInstance().startPlay(false, path, this.playCallBackSubject);
        } catch (Exception e) {
            YiKeJSLog.INSTANCE.getLogger().e(TAG, " 播放文件失败, path [ " + path + " ] error [ " + Log.getStackTraceString(e) + " ]");
            PlayCallBackSubject playCallBackSubject = this.playCallBackSubject;
            if (playCallBackSubject != null) {
                // The error notice clears all observers of the subject.
                playCallBackSubject.notifyOnPlayError(PlayError.PLAY_ERROR);
            }
        }
        PlayCallBackSubject currentSubject = this.playCallBackSubject;
        if (currentSubject == null) {
            return;
        }
        currentSubject.notifyOnPlayStart(path);
    }

    @Override // com.dradenor.yk.js.record.impl.play.IPlay
    public void playVoice(boolean positionType, String url) {
        if (PatchProxy.proxy(new Object[]{new Byte(positionType ? (byte) 1 : (byte) 0), url}, this, changeQuickRedirect, false, 49938, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(url, "url");
        YiKeJSLog.INSTANCE.getLogger().e(TAG, " 播放在线地址, url [ " + url + " ]");
        try {
            // positionType is forwarded as given; this class does not read it.
            FEMediaPlayer.Companion.getInstance().startPlay(positionType, url, this.playCallBackSubject);
        } catch (Exception e) {
            YiKeJSLog.INSTANCE.getLogger().e(TAG, " 播放在线地址失败, url [ " + url + " ] error [ " + e.getMessage() + " ]");
            e.printStackTrace();
            PlayCallBackSubject playCallBackSubject = this.playCallBackSubject;
            if (playCallBackSubject != null) {
                playCallBackSubject.notifyOnPlayError(PlayError.PLAY_ERROR);
            }
            // Returns here so a failed URL never gets a start notice.
            return;
        }
        PlayCallBackSubject playCallBackSubject = this.playCallBackSubject;
        if (playCallBackSubject == null) {
            return;
        }
        // The start notice carries the URL, not a local path.
        playCallBackSubject.notifyOnPlayStart(url);
    }

    @Override // com.dradenor.yk.js.record.impl.play.IPlay
    public void playRawVoice(int rawId) {
        if (PatchProxy.proxy(new Object[]{new Integer(rawId)}, this, changeQuickRedirect, false, 49939, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        YiKeJSLog.INSTANCE.getLogger().e(TAG, " 播放raw, url [ " + rawId + " ] ");
        try {
            FEMediaPlayer.Companion.getInstance().startPlay(rawId, this.playCallBackSubject);
        } catch (Exception e) {
            YiKeJSLog.INSTANCE.getLogger().e(TAG, " 播放在线地址失败, rawId [ " + rawId + " ] error [ " + e.getMessage() + " ]");
            e.printStackTrace();
            PlayCallBackSubject playCallBackSubject = this.playCallBackSubject;
            if (playCallBackSubject != null) {
                playCallBackSubject.notifyOnPlayError(PlayError.PLAY_ERROR);
            }
            return;
        }
        PlayCallBackSubject playCallBackSubject = this.playCallBackSubject;
        if (playCallBackSubject == null) {
            return;
        }
        // The start notice carries the raw id as decimal text, e.g. rawId 42 becomes "42".
        playCallBackSubject.notifyOnPlayStart(String.valueOf(rawId));
    }

    @Override // com.dradenor.yk.js.record.impl.play.IPlay
    public void stopVoice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49940, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read before pausing, so the stop notice carries the URL the player held while it was
        // playing.
        String playUrl = FEMediaPlayer.Companion.getInstance().getPlayUrl();
        YiKeJSLog.INSTANCE.getLogger().e(TAG, " 停止播放, path [ " + playUrl + " ]");
        // Pauses rather than releasing the player. Observers stay attached, because a stop notice
        // does not clear them.
        FEMediaPlayer.Companion.getInstance().pausePlay();
        PlayCallBackSubject playCallBackSubject = this.playCallBackSubject;
        if (playCallBackSubject == null) {
            return;
        }
        playCallBackSubject.notifyOnPlayStop(playUrl);
    }

    /** Returns the duration of the audio at the given path in seconds, or 0 if it can't be read. */
    @Override // com.dradenor.yk.js.record.impl.play.IPlay
    public int getVoiceDuration(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 49941, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        Intrinsics.checkNotNullParameter(path, "path");
        // A fresh player, separate from the playback one, so measuring leaves current playback
        // alone. It is released before each return.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // MediaPlayer.prepare() runs synchronously, so this call blocks until the source is
            // ready.
            player.prepare();
            int duration = player.getDuration();
            player.release();
            YiKeJSLog.INSTANCE.getLogger().e(TAG, " 获取音频时长, duration [ " + duration + " ]");
            // getDuration is in milliseconds and integer division truncates: 2999 ms gives 2, and
            // anything under 1000 ms gives 0.
            return duration / 1000;
        } catch (IOException e) {
            player.release();
            YiKeJSLog.INSTANCE.getLogger().e(TAG, " 获取音频失败, error [ " + e.getMessage() + " ]");
            return 0;
        }
    }

    @Override // com.dradenor.yk.js.record.impl.play.IPlay
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49942, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        YiKeJSLog.INSTANCE.getLogger().e(TAG, " 播放音频资源释放");
        try {
            // Any Throwable from the player is printed and swallowed, so the observer cleanup
            // below still runs.
            FEMediaPlayer.Companion.getInstance().releasePlayer();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        PlayCallBackSubject playCallBackSubject = this.playCallBackSubject;
        if (playCallBackSubject == null) {
            return;
        }
        // Observers are cleared without onRelease, then the subject is dropped. A second release()
        // still reaches releasePlayer but skips this part.
        playCallBackSubject.release();
        this.playCallBackSubject = null;
    }

    /**
     * Holds no state. The constructor that takes DefaultConstructorMarker only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
