package com.syronix.hybrid.task;

import android.os.Handler;

import com.syronix.preload.PreloadContainer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the preload tasks one at a time: each task is handed to the service's handler as a message
 * (what 1), which executes it here off the main thread; the next follows when it ends. Paused
 * (no network), no new task starts until resume. The callback hears when the queue is done.
 */
public final class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    public interface TaskCallback {
        void onFinished();
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Deque<PreloadTask> queue = new ArrayDeque<>();
    private Handler handler;
    private TaskCallback callback;
    private boolean paused;
    private boolean busy;

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    public synchronized void start(List<PreloadContainer.PreloadItem> items, Handler handler) {
        queue.clear();
        if (items != null) {
            for (PreloadContainer.PreloadItem item : items) {
                queue.add(new PreloadTask(item));
            }
        }
        this.handler = handler;
        paused = false;
        busy = false;
        next();
    }

    public synchronized void execute(final PreloadTask task) {
        busy = true;
        final Handler h = handler;
        executor.execute(() -> {
            task.run();
            if (h != null) {
                h.post(this::taskDone);
            }
        });
    }

    private synchronized void taskDone() {
        busy = false;
        next();
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        next();
    }

    public synchronized void destroy() {
        queue.clear();
        handler = null;
        callback = null;
        busy = false;
    }

    private void next() {
        if (paused || busy || handler == null) {
            return;
        }
        PreloadTask task = queue.poll();
        if (task != null) {
            handler.sendMessage(handler.obtainMessage(1, task));
            busy = true;
        } else if (callback != null) {
            callback.onFinished();
        }
    }
}
