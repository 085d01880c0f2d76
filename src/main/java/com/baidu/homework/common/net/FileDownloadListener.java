package com.baidu.homework.common.net;

import com.android.volley.VolleyError;

import java.io.File;

/** Hears when a file download (RequestSender.download, MediaDownloadUtil.download) ends: the saved file, or the error. */
public class FileDownloadListener {
    /** The downloaded file, on the main thread. */
    public void onResponse(File file) {
    }

    /** The download failed. */
    public void onError(VolleyError error) {
    }
}
