package com.syronix.down.control.task;

/**
 * A download task as the block screens report it: the url in use and the code of its failure.
 */
public interface DownloadTaskInfo {
    String getCurrentUrl();

    int getErrorCode();
}
