package com.syronix.airclass.resourcedown.core.download.ui.status;

/** What the courseware download is doing: fetching the files or unpacking them. */
public enum DownloadStatus {
    DOWNLOAD, UNZIP
}
