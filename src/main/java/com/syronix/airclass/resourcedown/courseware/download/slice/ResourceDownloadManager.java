package com.syronix.airclass.resourcedown.courseware.download.slice;

import com.syronix.down.control.task.DownloadTaskInfo;

import java.util.ArrayList;
import java.util.List;

/** Keeps the tasks of the lesson being preloaded (all of them, also those held back for later). */
public final class ResourceDownloadManager {
    private static final ResourceDownloadManager INSTANCE = new ResourceDownloadManager();
    private final List<DownloadTaskInfo> tasks = new ArrayList<>();

    private ResourceDownloadManager() {
    }

    public static ResourceDownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void recordTasks(List<DownloadTaskInfo> list) {
        tasks.clear();
        tasks.addAll(list);
    }
}
