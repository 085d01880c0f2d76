package com.baidu.homework.download;

import com.baidu.homework.bean.DownloadItem;
import com.baidu.homework.download.callback.DownloadCallback;

/**
 * Downloads the resources of one lesson and reports to the callback.
 */
public interface Downloader {

    void download(DownloadItem item, DownloadCallback callback);

    /** Pauses the download when taskId names the lesson being downloaded. */
    void stopDownload(String taskId);

    boolean isDownloading();

    void pauseDownload();

    DownloadItem getDownloadItem();
}
