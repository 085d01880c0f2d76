package com.baidu.homework.download.zip.control.manager;

import com.baidu.homework.download.zip.control.task.TaskController;

/**
 * Keeps the controller that is running: attach starts it, stop lets it go.
 */
public class TaskManager {

    private TaskController controller;

    public void attach(TaskController controller) {
        this.controller = controller;
        controller.start();
    }

    /** True when no controller is running its tasks. */
    public boolean needsAttach() {
        return controller == null || !controller.isRunning();
    }

    public void stop() {
        controller = null;
    }

    public String getStateInfo() {
        return controller == null ? "idle" : controller.getStateInfo();
    }
}
