package com.syronix.appfactory.activity.task;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.common.task.Task;

import java.util.ArrayList;
import java.util.List;

/** Runs queued tasks on the main thread once started, each after its delay in ms. */
public class TaskScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object[]> queued = new ArrayList<>();

    public void addTasks(int delayMs, Task[] tasks) {
        queued.add(new Object[]{delayMs, tasks});
    }

    public void start() {
        for (Object[] entry : queued) {
            for (Task task : (Task[]) entry[1]) {
                handler.postDelayed(task, (Integer) entry[0]);
            }
        }
        queued.clear();
    }
}
