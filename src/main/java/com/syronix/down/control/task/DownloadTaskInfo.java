package com.syronix.down.control.task;

/**
 * A download task as the block screens and the courseware download report it: the url in use, the
 * code of its failure, its kind and its file name.
 */
public interface DownloadTaskInfo {
    String getCurrentUrl();

    int getErrorCode();

    /** What the task fetches: 2 for a courseware package, else another resource. */
    default int getType() {
        return 0;
    }

    /** The file name the task saves under. */
    default String getName() {
        String url = getCurrentUrl();
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
