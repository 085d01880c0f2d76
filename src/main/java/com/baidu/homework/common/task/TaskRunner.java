package com.baidu.homework.common.task;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.common.work.Worker;

/** Runs work off the main thread, then its follow-up on the main thread. */
public final class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void runAsync(Worker background, Worker then) {
        new Thread(() -> {
            background.work();
            MAIN.post(then::work);
        }, "task-runner").start();
    }

    /** Runs background off the main thread, then then on the main thread. */
    public static void execute(Task background, Task then) {
        new Thread(() -> {
            background.work();
            MAIN.post(then);
        }, "task-runner").start();
    }
}
