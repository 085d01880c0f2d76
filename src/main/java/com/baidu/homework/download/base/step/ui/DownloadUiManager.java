package com.baidu.homework.download.base.step.ui;

import android.view.ViewGroup;

import com.baidu.homework.download.base.block.DownloadBlockCode;
import com.baidu.homework.download.base.blocked.ui.view.DownloadBlockedView;
import com.baidu.homework.download.base.blocked.ui.view.NetworkStateListener;
import com.baidu.homework.download.base.log.DownloadLog;
import com.baidu.homework.download.base.step.downloading.DownloadingView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.down.control.task.DownloadTaskInfo;

/**
 * The download page's screens in one container: the downloading view (progress and speed), or a
 * block view over it until dismissed. Only the block view on screen passes its events on.
 */
public class DownloadUiManager implements DownloadBlockView {
    private final LiveBaseActivity activity;
    private ViewGroup container;
    private NetworkStateListener listener;
    private DownloadingView downloadingView;
    private DownloadBlockedView blockedView;

    public DownloadUiManager(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showDownloadBlockUI(DownloadBlockCode downloadBlockCode, DownloadTaskInfo downloadTaskInfo, Exception exception) {
        if (container == null) {
            return;
        }
        DownloadLog.INSTANCE.log("block " + downloadBlockCode.code + (exception == null ? "" : " " + exception.getMessage()));
        DownloadBlockedView[] shown = new DownloadBlockedView[1];
        shown[0] = new DownloadBlockedView(activity, container, event -> {
            if (blockedView == shown[0] && listener != null) {
                listener.onNetworkEvent(event);
            }
        }, downloadTaskInfo, downloadBlockCode);
        blockedView = shown[0];
        blockedView.attachView();
    }

    @Override
    public void setProgress(int progress) {
        if (downloadingView != null) {
            downloadingView.setProgress(progress);
        }
    }

    @Override
    public void setSpeed(long bytesPerSecond, String formattedSpeed) {
        if (downloadingView != null) {
            downloadingView.setSpeed(bytesPerSecond, formattedSpeed);
        }
    }

    @Override
    public void showDownloadView(ViewGroup container) {
        this.container = container;
        showDownloading();
    }

    @Override
    public void showStep(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        if (blockedView != null) {
            blockedView = null;
            showDownloading();
        }
    }

    @Override
    public void release() {
        blockedView = null;
        downloadingView = null;
        listener = null;
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }

    private void showDownloading() {
        if (container == null) {
            return;
        }
        if (downloadingView == null) {
            downloadingView = new DownloadingView(activity, container);
        }
        downloadingView.attachView();
    }
}
