package com.homework.launchmanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.homework.launchmanager.tasks.BaseTask;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the start-up tasks after their delays. */
public final class TaskDispatcher {
    private static final String TAG = "DispatcherLog";
    private final List<BaseTask> tasks = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public TaskDispatcher add(BaseTask task) {
        tasks.add(task);
        return this;
    }

    /** Runs each task after its delay, on the main thread or the worker thread as it asks; one task's failure is logged. */
    public void start() {
        for (BaseTask task : tasks) {
            Runnable run = () -> {
                try {
                    task.execute();
                } catch (RuntimeException e) {
                    Log.w(TAG, "task " + task.getName() + " failed", e);
                }
            };
            if (task.isMainThread()) {
                main.postDelayed(run, task.getDelayMs());
            } else {
                main.postDelayed(() -> worker.execute(run), task.getDelayMs());
            }
        }
    }
}
