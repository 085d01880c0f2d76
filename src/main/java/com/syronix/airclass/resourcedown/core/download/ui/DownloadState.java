package com.syronix.airclass.resourcedown.core.download.ui;

/** The screens of the courseware download page. */
public enum DownloadState {
    LOADING, REQUEST_ERROR, DOWN_ERROR, UNZIP_ERROR, TRAFFIC_REMAIND, CLEANING, CLEAN_SUCCESS
}
