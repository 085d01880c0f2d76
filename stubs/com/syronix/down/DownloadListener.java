// Stand-in for the maker's download SDK (not served): told of each task that finished or failed.
package com.syronix.down;

import com.syronix.down.control.task.DownloadTaskInfo;

import java.io.File;

public interface DownloadListener {
    void onTaskFinished(DownloadTaskInfo task, File file);

    void onTaskFailed(DownloadTaskInfo task, Exception error);
}
