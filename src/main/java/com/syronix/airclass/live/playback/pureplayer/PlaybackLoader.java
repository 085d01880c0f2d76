/*
 * Turns the activity's video parameters into a VideoInfo and reports it through a
 * VideoLoadCallback. start installs the listener and creates fresh result objects. prepareVideo
 * then either hands the source URL straight through or, when a play key is present, has
 * M3u8Decryptor download and decrypt the playlist and uses the string it returns as the play URL.
 * Success and error are both posted to the main looper, so the listener runs on the UI thread
 * whatever thread the decryptor calls back on.
 */
package com.syronix.airclass.live.playback.pureplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.homework.livecommon.callback.VideoLoadCallback;
import com.baidu.homework.video.core.DecryptCallback;
import com.baidu.homework.video.core.model.VideoDetail;
import com.baidu.homework.video.core.model.VideoInfo;
import com.baidu.homework.video.decrypt.M3u8Decryptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlaybackLoader {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private VideoLoadCallback listener;

    /**
     * 源视频信息
     */
    private VideoDetail videoResult;

    /**
     * 视频播放、渲染信息
     */
    private VideoInfo videoInfo;

    private String sourceUrl;
    private String playKey;
    private String videoName;
    private int playStatus;
    private int currentTime;
    private boolean encrypted;

    /**
     * Bound to the main looper so that callbacks posted from a decryption thread reach the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public PlaybackLoader(Context context, String videoName, String sourceUrl, String playKey,
                          boolean encrypted, int playStatus, int currentTime) {
        this.context = context;
        this.videoName = videoName;
        this.sourceUrl = sourceUrl;
        this.playKey = playKey;
        this.encrypted = encrypted;
        this.playStatus = playStatus;
        this.currentTime = currentTime;
    }

    public void start(VideoLoadCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17946, new Class[]{VideoLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each start replaces the listener and both result objects. A retry on the same loader
        // therefore begins from a blank VideoInfo.
        this.listener = listener;
        videoResult = new VideoDetail();
        videoInfo = new VideoInfo();
        prepareVideo();
    }

    private void prepareVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17947, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Range is cleared and keepRange is off, so notifySuccess will reset the range again
        // before reporting.
        videoInfo.rangeStart = 0;
        videoInfo.rangeEnd = 0;
        videoInfo.keepRange = false;
        videoInfo.extraInfo = "";
        videoInfo.videoName = videoName;
        // 记录播放进度
        videoInfo.playStatus = playStatus;
        videoInfo.currentTime = currentTime;

        // A key of null or "" skips decryption and plays sourceUrl directly.
        if (!TextUtils.isEmpty(playKey)) {
            M3u8Decryptor.downloadAndDecrypt(encrypted, playKey, sourceUrl, new DecryptCallback<String, String>() {
                @Override
                public void onDecrypted(String result, String taskKey) {
                    // A taskKey of "error" means the decryptor failed (reported with path ""). An
                    // empty result is a failed download (reported with path "download"). Any other
                    // result becomes the play URL.
                    if ("error".equals(taskKey)) {
                        notifyError("", 0, "下载解密保存m3u8失败");

                    } else if (!TextUtils.isEmpty(result)) {
                        videoInfo.playUrl = result;
                        notifySuccess();

                    } else {
                        notifyError("download", 0, "下载解密保存m3u8失败");
                    }
                }
            });
        } else {
            videoInfo.playUrl = sourceUrl;
            notifySuccess();
        }
    }

    private void notifySuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17948, new Class[0],
                Void.TYPE).isSupported) return;

        // With keepRange false, as prepareVideo sets it, the range is forced to 0 to 0 before the
        // result is delivered.
        if (!videoInfo.keepRange) {
            videoInfo.rangeStart = 0;
            videoInfo.rangeEnd = 0;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17954, new Class[0],
                        Void.TYPE).isSupported) {
                    return;
                }
                // The listener field is read when the runnable runs, so the result goes to
                // whichever callback the most recent start installed.
                listener.onSuccess(videoResult, videoInfo);
            }
        });
    }

    private void notifyError(final String path, int errorType, final String errMsg) {
        if (PatchProxy.proxy(new Object[]{path, new Integer(errorType), errMsg}, this, changeQuickRedirect, false, 17949, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17955, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The listener receives sourceUrl as the task key and path as the error type. The
                // int errorType is not forwarded.
                listener.onError(sourceUrl, path, errMsg);
                "".equals(path);
            }
        });
    }

}
