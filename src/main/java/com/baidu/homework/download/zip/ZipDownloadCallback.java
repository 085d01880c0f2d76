package com.baidu.homework.download.zip;

import com.baidu.homework.download.callback.DownloadCallback;

/**
 * Callback of ZipDownloader: the events of the zip task queue.
 */
public interface ZipDownloadCallback extends DownloadCallback, ZipTaskListener {
}
