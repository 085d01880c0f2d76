package com.baidu.homework.download.zip.control.task;

import com.baidu.homework.download.zip.control.config.DownloadConfig;
import com.baidu.homework.download.zip.control.listener.TaskListenerAdapter;
import com.baidu.homework.download.zip.control.listener.TaskListenerList;
import com.baidu.homework.download.zip.control.listener.TransferStats;
import com.baidu.homework.download.zip.control.progress.ProgressTracker;
import com.baidu.homework.download.zip.control.queue.ListenerDispatcher;
import com.baidu.homework.download.zip.control.queue.QueueConfig;
import com.baidu.homework.download.zip.control.speed.SpeedChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a lesson's tasks: queues them, starts as many as DownloadConfig lets run at once, counts
 * the finished ones for the progress, measures the speed while running, and reports the whole
 * lesson complete when every task is done.
 */
public class TaskController {

    private QueueConfig queueConfig;
    private final List<DownloadTask> waiting = new ArrayList<>();
    private final List<DownloadTask> running = new ArrayList<>();
    private final TaskListenerList listeners = new TaskListenerList();
    /** Each speed that SpeedChecker measures goes to the listeners as the lesson message "speed". */
    private final TransferStats stats = new TransferStats() {
        @Override
        public void onSpeedChanged(long speed) {
            super.onSpeedChanged(speed);
            ListenerDispatcher d = dispatcher();
            if (d != null) {
                d.onLessonMessage(SPEED_MESSAGE, String.valueOf(speed));
            }
        }
    };
    public static final String SPEED_MESSAGE = "speed";
    private SpeedChecker speedChecker;
    private boolean started;
    private int total;
    private int done;
    private int failed;

    public TaskController() {
        listeners.addListener(new TaskListenerAdapter() {
            @Override
            public void onTaskProgress(DownloadTask task, long totalSize, int progress) {
                float lesson;
                synchronized (TaskController.this) {
                    ProgressTracker.addDownload(task.getInfo().getDownPath(), progress, total, done);
                    lesson = ProgressTracker.getProgress();
                }
                ListenerDispatcher d = dispatcher();
                if (d != null) {
                    d.onTaskProgress(task.getInfo(), Math.round(lesson * 100));
                }
            }

            @Override
            public void onTaskVerified(DownloadTask task) {
                synchronized (TaskController.this) {
                    done++;
                    ProgressTracker.removeDownload(task.getInfo().getDownPath(), total, done);
                }
                ListenerDispatcher d = dispatcher();
                if (d != null) {
                    d.onTaskDone(task.getInfo());
                }
                finish(task);
            }

            @Override
            public void onTaskError(DownloadTask task, Exception e) {
                ListenerDispatcher d = dispatcher();
                if (d != null) {
                    d.onTaskError(task.getInfo(), e);
                }
            }

            @Override
            public void onTaskFailed(DownloadTask task, Exception e) {
                synchronized (TaskController.this) {
                    failed++;
                }
                ListenerDispatcher d = dispatcher();
                if (d != null) {
                    d.onTaskFailed(task.getInfo(), e);
                }
                finish(task);
            }

            @Override
            public void onTaskPause(DownloadTask task) {
                synchronized (TaskController.this) {
                    running.remove(task);
                }
                ListenerDispatcher d = dispatcher();
                if (d != null) {
                    d.onTaskPause(task.getInfo());
                }
            }
        });
    }

    public void setQueueConfig(QueueConfig queueConfig) {
        this.queueConfig = queueConfig;
    }

    private ListenerDispatcher dispatcher() {
        return queueConfig == null ? null : queueConfig.getDispatcher();
    }

    /** Queues the tasks still to download; the ones already there count as done. */
    public synchronized void addTasks(List<OffLineTaskInfo> infos) {
        for (OffLineTaskInfo info : infos) {
            total++;
            if (!info.isValidTask()) {
                done++;
                continue;
            }
            info.setStatus(TaskStatus.QUEUED);
            waiting.add(new DownloadTask(info, listeners, stats));
            ListenerDispatcher d = dispatcher();
            if (d != null) {
                d.onTaskQueued(info);
            }
        }
        if (started) {
            schedule();
            completeIfNoneLeft();
        }
    }

    public synchronized void start() {
        started = true;
        if (speedChecker == null) {
            speedChecker = new SpeedChecker(stats);
            speedChecker.start();
        }
        schedule();
        completeIfNoneLeft();
    }

    /** Reports the lesson complete when none of its tasks is left to run, so no finish() will. */
    private void completeIfNoneLeft() {
        if (total > 0 && running.isEmpty() && waiting.isEmpty()) {
            stopSpeedChecker();
            ListenerDispatcher d = dispatcher();
            if (failed == 0 && d != null) {
                d.onAllTasksComplete();
            }
        }
    }

    public synchronized boolean isRunning() {
        return started;
    }

    /** Bytes per second last measured; -1 when the measure was not believable. */
    public long getSpeed() {
        return stats.getSpeed();
    }

    private void schedule() {
        TaskQueue queue = queueConfig == null ? null : queueConfig.getTaskQueue();
        while (queue != null && !waiting.isEmpty() && running.size() < DownloadConfig.getInstance().getMaxRunningTasks()) {
            DownloadTask task = waiting.remove(0);
            running.add(task);
            ListenerDispatcher d = dispatcher();
            if (d != null) {
                d.onTaskStart(task.getInfo());
            }
            queue.execute(task);
        }
    }

    private synchronized void finish(DownloadTask task) {
        running.remove(task);
        if (started) {
            schedule();
        }
        if (running.isEmpty() && waiting.isEmpty()) {
            stopSpeedChecker();
            ListenerDispatcher d = dispatcher();
            if (failed == 0 && d != null) {
                d.onAllTasksComplete();
            }
        }
    }

    /** Pauses the running tasks; they and the waiting ones start again on the next start. */
    public synchronized void pauseAll() {
        started = false;
        for (DownloadTask task : running) {
            task.pause();
            waiting.add(0, new DownloadTask(task.getInfo(), listeners, stats));
        }
        stopSpeedChecker();
        ListenerDispatcher d = dispatcher();
        if (d != null) {
            d.onDownloadPaused();
        }
    }

    public synchronized void release() {
        pauseAll();
        waiting.clear();
        running.clear();
        listeners.clearListeners();
    }

    private void stopSpeedChecker() {
        if (speedChecker != null) {
            speedChecker.stop();
            speedChecker = null;
        }
    }

    public synchronized String getStateInfo() {
        return "total=" + total + " done=" + done + " failed=" + failed + " running=" + running.size() + " waiting=" + waiting.size();
    }
}
