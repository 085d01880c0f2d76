package com.syronix.suyang.cocos;

/** The steps of a Cocos course zip's download, each on the main thread; a caller overrides those it reports. */
public class CocosDownloadCallback {
    public void onPrepare() {
    }

    public void onReset() {
    }

    public void onQueued() {
    }

    /** Bytes a second. */
    public void onSpeed(long speed) {
    }

    /** 0 to 100. */
    public void onProgress(int progress) {
    }

    public void onDownloadComplete() {
    }

    public void onError(String errorInfo) {
    }

    public void onUnzipComplete() {
    }

    public void onSuccess() {
    }

    public void onVerifyProgress(int progress) {
    }

    public void onVerifyComplete() {
    }

    public void onVerifyError(String errorInfo) {
    }
}
