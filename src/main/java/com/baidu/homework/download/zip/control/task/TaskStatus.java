package com.baidu.homework.download.zip.control.task;

/**
 * State of one offline resource task.
 */
public enum TaskStatus {
    NORMAL, QUEUED, DOWNLOADING, PAUSED, COMPLETE, FAILED
}
