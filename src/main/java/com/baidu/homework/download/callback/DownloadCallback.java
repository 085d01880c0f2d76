package com.baidu.homework.download.callback;

/**
 * What a Downloader reports to; each kind of downloader has its own callback type.
 */
public interface DownloadCallback {
}
