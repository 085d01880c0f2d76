package com.baidu.homework.download.zip.control.task;

import com.baidu.homework.download.zip.DownloadServiceApi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pool that runs the download tasks, sized by the service's DownloadConfig thread count.
 */
public class TaskQueue {

    private final TaskController controller;
    private final ExecutorService executor;

    public TaskQueue(TaskController controller, DownloadServiceApi service) {
        this.controller = controller;
        this.executor = Executors.newFixedThreadPool(service.getConfig().getThreadCount());
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}
