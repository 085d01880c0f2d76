/*
 * Callbacks for a resource download: per-item progress, completion, and a failure coded by
 * ErrorType.
 */
package com.syronix.hybrid.update;

public interface ResourceDownloadListener {

    void updateProgress(int index, int total);

    /**
     * 下载完成
     */
    void downloadFinished();

    void downloadError(@ErrorType int mode);
}
