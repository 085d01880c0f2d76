/*
 * Plays audio through one shared Android MediaPlayer from an asset, a file path or URL, or a raw
 * resource, and reports preparation, progress, completion and errors to a PlayCallBackSubject.
 * Each public startPlay stores the subject, binds a new MediaPlayerCallback, resets the player,
 * sets the source and prepares it asynchronously. onPrepared starts playback and begins a
 * main-thread Handler loop that reports position and percentage every second while the player is
 * playing. Completion and error both clear the handler's queue and call releasePlayer, which
 * releases and nulls the MediaPlayer. Callers should fetch the instance through
 * Companion.getInstance before each play, since startPlay on a nulled player only logs.
 */
package com.dradenor.yk.js.record.impl.play;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.homework.livecommon.LiveUrlConfig;
import com.dradenor.yk.js.record.impl.record.PlayError;
import com.dradenor.yk.js.util.YiKeJSLog;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;

public final class FEMediaPlayer {

    /**
     * Message code for the progress tick; the handler reposts it to itself while playback
     * continues.
     */
    private static final int MSG_PROGRESS = 100;

    public static final String TAG = "oral_media";

    public static final Companion Companion = new Companion();


    private MediaPlayer mediaPlayer;


    private String playUrl;


    /**
     * Set by each public startPlay before initListener runs, so the new MediaPlayerCallback
     * captures the same subject that the progress loop reports to.
     */
    private PlayCallBackSubject feCallBack;

    /**
     * Bound to the main looper, so progress reports run on the main thread whichever thread
     * started playback.
     */
    private Handler mHandler;


    /**
     * Holds the one FEMediaPlayer built when the class loads; setFeMediaPlayer swaps it, and
     * Companion.getInstance returns whatever is held at that moment.
     */
    public static final class SingletonHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
        private static FEMediaPlayer feMediaPlayer = new FEMediaPlayer();

        private SingletonHolder() {
        }

        public final FEMediaPlayer getFeMediaPlayer() {
            return feMediaPlayer;
        }

        public final void setFeMediaPlayer(FEMediaPlayer feMediaPlayer) {
            SingletonHolder.feMediaPlayer = feMediaPlayer;
        }
    }


    private FEMediaPlayer() {
        mediaPlayer = new MediaPlayer();

        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_PROGRESS:
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            long position = mediaPlayer.getCurrentPosition();
                            // Percentage of elapsed time, computed in float before truncating: at
                            // 1500 ms of 6000 ms this is 0.25 * 100, which gives 25.
                            int progress = (int) (1.0f * mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration() * 1.0f * 100);

                            if (feCallBack != null) {
                                feCallBack.notifyOnPlaying((int) position, progress);
                            }
                            YiKeJSLog.INSTANCE.getLogger().e(TAG, " 播放中,时间 [ " + position + " ] 进度 progress [ " + progress + " ]");

                            //1秒后继续发送
                            sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
                        } else {
                            //当播放器状态有问题时，移除所有消息
                            removeCallbacksAndMessages(null);
                        }
                        break;
                }
            }
        };

    }

    /**
     * One instance receives all four listener events for a single play. The subject and handler
     * are held weakly, so the player's listeners do not keep them alive.
     */
    public static final class MediaPlayerCallback implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnPreparedListener {

        private final WeakReference<PlayCallBackSubject> feCallBackWeakReference;
        private WeakReference<Handler> mHandler;

        /**
         * Stops onError from reporting twice for the same play; onPrepared and onCompletion set it
         * back to false.
         */
        private boolean isError;

        public MediaPlayerCallback(PlayCallBackSubject feCallBack, Handler mHandler) {
            feCallBackWeakReference = new WeakReference<>(feCallBack);
            this.mHandler = new WeakReference<Handler>(mHandler);
        }

        public final WeakReference<Handler> getMHandler() {
            return mHandler;
        }

        public final void setMHandler(WeakReference<Handler> mHandler) {
            this.mHandler = mHandler;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            PlayCallBackSubject feCallBack = feCallBackWeakReference.get();

            long position = mediaPlayer.getCurrentPosition();
            if (feCallBack != null) {
                // The second argument here is the buffering percent, whereas the handler loop
                // passes a time-based percentage to the same method.
                feCallBack.notifyOnPlaying(position, percent);
            }

            YiKeJSLog.INSTANCE.getLogger().e(TAG, " 播放中,时间 [ " + position + " ] 进度 progress [ " + percent + " ]");
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            isError = false;
            PlayCallBackSubject feCallBack = feCallBackWeakReference.get();
            if (feCallBack != null) {
                // Sends a final report of full duration and 100 before completion, so listeners
                // reach the end even if the last one-second tick fell short.
                feCallBack.notifyOnPlaying(mediaPlayer.getDuration(), 100);
            }
            if (feCallBack != null) {
                feCallBack.notifyOnPlayCompleted();
            }

            Handler handler = mHandler.get();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            // Releases and nulls the shared player, so the next play must go through getInstance
            // to get a new MediaPlayer.
            Companion.getInstance().releasePlayer();
            YiKeJSLog.INSTANCE.getLogger().e(TAG, "================ 播放完成啦 ================");
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            //防止多次回调
            if (isError) {
                return false;
            }
            isError = true;
            PlayCallBackSubject feCallBack = feCallBackWeakReference.get();
            if (feCallBack != null) {
                feCallBack.notifyOnPlayError(PlayError.PLAY_ERROR);
            }
            Handler handler = mHandler.get();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            YiKeJSLog.INSTANCE.getLogger().e(TAG, " 播放失败, what [ " + what + " ] extra [ " + extra + " ] release");
            Companion.getInstance().releasePlayer();
            // Returning false lets the platform go on to call the completion listener, but
            // releasePlayer has already cleared it, so completion is not reported for a failed
            // play.
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            int duration = mediaPlayer.getDuration();
            isError = false;
            YiKeJSLog.INSTANCE.getLogger().e(TAG, " 播放器准备完成, 时长 [ " + duration + " ] ");
            Handler handler = mHandler.get();
            if (handler != null) {
                // The first tick is queued before start(); the loop only continues if isPlaying is
                // true when the handler processes the message.
                handler.sendEmptyMessage(MSG_PROGRESS);
            }
            PlayCallBackSubject feCallBack = feCallBackWeakReference.get();
            if (feCallBack != null) {
                feCallBack.notifyOnPrepared(duration);
            }
            mediaPlayer.start();
        }

    }

    /**
     * 从assets或外部路径取文件播放
     *
     * @param positionType true:从assets取; false:从外部路径取
     * @param url          assets路径 或 文件路径
     */
    public final void startPlay(boolean positionType, String url, PlayCallBackSubject feCallBack) throws Exception {
        this.feCallBack = feCallBack;
        FileDescriptor fileDescriptor;
        if (mediaPlayer != null) {
            // Registers a new callback for every play, replacing the previous one, so each play
            // reports to the subject passed with it.
            initListener();
        }
        if (positionType) {
            // openFd throws an IOException if the asset cannot be opened as a descriptor, and the
            // exception reaches the caller.
            AssetFileDescriptor assetFileDescriptor = LiveUrlConfig.getApplication().getAssets().openFd(url);
            // Assets share their descriptor with the application package, so the offset-and-length
            // overload is needed to read only this file's bytes.
            startPlay(assetFileDescriptor, url);
        } else {
            // The string is passed to setDataSource unchanged and may be a local path or a URL.
            startPlay(url);
        }

    }

    /**
     * 从res/raw取文件播放
     */
    public final void startPlay(int resId, PlayCallBackSubject feCallBack) throws Exception {
        this.feCallBack = feCallBack;
        if (mediaPlayer != null) {
            initListener();
        }
        AssetFileDescriptor fileDescriptor = LiveUrlConfig.getApplication().getResources().openRawResourceFd(resId);
        // The resource id becomes the stored playUrl as a decimal string; for example, id 42 is
        // stored as "42".
        startPlay(fileDescriptor, resId + "");
    }

    private void initListener(){
        MediaPlayerCallback mediaPlayerCallback = new MediaPlayerCallback(feCallBack, mHandler);
        mediaPlayer.setOnPreparedListener(mediaPlayerCallback);
        mediaPlayer.setOnCompletionListener(mediaPlayerCallback);
        mediaPlayer.setOnErrorListener(mediaPlayerCallback);
        mediaPlayer.setOnBufferingUpdateListener(mediaPlayerCallback);
    }

    private void startPlay(String url) throws IOException {
        if (null != mediaPlayer) {
            // reset returns the player to the idle state, which setDataSource requires after an
            // earlier play on the same instance.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            playUrl = url;
            // Returns at once; playback begins later in MediaPlayerCallback.onPrepared.
            mediaPlayer.prepareAsync();
            YiKeJSLog.INSTANCE.getLogger().e(TAG, "================ 开始播放啦,【 url 】 ================");
        } else {
            YiKeJSLog.INSTANCE.getLogger().e(TAG, " mediaPlayer is null");
        }

    }

    private void startPlay(FileDescriptor fileDescriptor, String url) throws IOException {
        if (null != mediaPlayer) {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fileDescriptor);
            playUrl = url;
            mediaPlayer.prepareAsync();
            YiKeJSLog.INSTANCE.getLogger().e(TAG, "================ 开始播放啦,【 assets 】================");
        } else {
            YiKeJSLog.INSTANCE.getLogger().e(TAG, " mediaPlayer is null");
        }

    }

    private void startPlay(AssetFileDescriptor fileDescriptor, String url) throws IOException {
        if (null != mediaPlayer) {
            mediaPlayer.reset();
            // The offset and length pick this asset's slice out of the shared descriptor.
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            playUrl = url;
            mediaPlayer.prepareAsync();
            // Closed right after setDataSource returns, while preparation continues in the
            // background.
            fileDescriptor.close();
            YiKeJSLog.INSTANCE.getLogger().e(TAG, "================ 开始播放啦, 【 raw 】================");
        } else {
            YiKeJSLog.INSTANCE.getLogger().e(TAG, " mediaPlayer is null");
        }

    }


    //暂停播放
    public final void pausePlay() {
        YiKeJSLog.INSTANCE.getLogger().e(TAG, " pausePlay");
        // Pausing makes isPlaying false, so the progress loop removes its messages on its next
        // tick.
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

        }
    }

    public final void releasePlayer() {
        YiKeJSLog.INSTANCE.getLogger().e(TAG, " releasePlayer");
        if (null == mediaPlayer) {
            return;
        }
        // stop is only called while playing; reset and release handle the other states.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.reset();
        mediaPlayer.release();
        playUrl = null;
        // A null player marks this instance as released; pending progress ticks then stop at the
        // null check, and getInstance rebuilds the player on its next call.
        mediaPlayer = null;
    }


    /**
     * Returns the path, URL, asset name or resource id string of the last source, or null after
     * release.
     */
    public final String getPlayUrl() {
        return playUrl;
    }

    public final Handler getMHandler() {
        return mHandler;
    }

    /**
     * Only callbacks created by later startPlay calls use the new handler; an existing
     * MediaPlayerCallback keeps its weak reference to the old one.
     */
    public final void setMHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public static final class Companion {
        /**
         * A rebuilt MediaPlayer has no listeners until startPlay calls initListener.
         */
        public final FEMediaPlayer getInstance() {
            FEMediaPlayer feMediaPlayer = SingletonHolder.INSTANCE.getFeMediaPlayer();
            if (feMediaPlayer.mediaPlayer == null) {
                feMediaPlayer.mediaPlayer = new MediaPlayer();
            }
            return feMediaPlayer;
        }
        private Companion() { }
    }
}
