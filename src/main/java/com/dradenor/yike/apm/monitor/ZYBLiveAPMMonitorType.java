package com.dradenor.yike.apm.monitor;

/** The kinds of APM eyes. */
public enum ZYBLiveAPMMonitorType {
    SCREENCAPTURE, SCREENRECORD
}
