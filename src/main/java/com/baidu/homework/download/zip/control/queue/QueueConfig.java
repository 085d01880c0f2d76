package com.baidu.homework.download.zip.control.queue;

import com.baidu.homework.download.zip.control.task.TaskQueue;

/**
 * Binds the task queue that runs the downloads and the dispatcher that hears their events.
 */
public class QueueConfig {

    private TaskQueue taskQueue;
    private ListenerDispatcher dispatcher;

    public void setTaskQueue(TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public void setDispatcher(ListenerDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public ListenerDispatcher getDispatcher() {
        return dispatcher;
    }

    public void clearListeners() {
        if (dispatcher != null) {
            dispatcher.removeAll();
        }
        dispatcher = null;
    }
}
