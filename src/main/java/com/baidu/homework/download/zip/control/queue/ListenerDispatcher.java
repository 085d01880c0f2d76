package com.baidu.homework.download.zip.control.queue;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.download.zip.ZipTaskListener;
import com.baidu.homework.download.zip.control.task.OffLineTaskInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each event of the download threads to the registered listeners, on the main thread.
 * A listener is registered once however often it is added.
 */
public class ListenerDispatcher implements ZipTaskListener {

    private final List<ZipTaskListener> listeners = new CopyOnWriteArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    public ListenerDispatcher(ZipTaskListener listener) {
        addListener(listener);
    }

    public void addListener(ZipTaskListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAll() {
        listeners.clear();
    }

    public void destroy() {
        removeAll();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private interface Event {
        void send(ZipTaskListener listener);
    }

    private void post(Event event) {
        Handler h = handler;
        if (h == null) {
            return;
        }
        h.post(() -> {
            for (ZipTaskListener listener : listeners) {
                event.send(listener);
            }
        });
    }

    @Override
    public void onTaskQueued(OffLineTaskInfo taskInfo) {
        post(l -> l.onTaskQueued(taskInfo));
    }

    @Override
    public void onTaskStart(OffLineTaskInfo taskInfo) {
        post(l -> l.onTaskStart(taskInfo));
    }

    @Override
    public void onTaskProgress(OffLineTaskInfo taskInfo, int progress) {
        post(l -> l.onTaskProgress(taskInfo, progress));
    }

    @Override
    public void onTaskError(OffLineTaskInfo taskInfo, Exception e) {
        post(l -> l.onTaskError(taskInfo, e));
    }

    @Override
    public void onTaskCancel(OffLineTaskInfo taskInfo) {
        post(l -> l.onTaskCancel(taskInfo));
    }

    @Override
    public void onTaskPause(OffLineTaskInfo taskInfo) {
        post(l -> l.onTaskPause(taskInfo));
    }

    @Override
    public void onDownloadPaused() {
        post(ZipTaskListener::onDownloadPaused);
    }

    @Override
    public void onTaskDone(OffLineTaskInfo taskInfo) {
        post(l -> l.onTaskDone(taskInfo));
    }

    @Override
    public void onTaskFailed(OffLineTaskInfo taskInfo, Exception e) {
        post(l -> l.onTaskFailed(taskInfo, e));
    }

    @Override
    public void onAllTasksComplete() {
        post(ZipTaskListener::onAllTasksComplete);
    }

    @Override
    public void onLessonMessage(String msg, String reason) {
        post(l -> l.onLessonMessage(msg, reason));
    }

    @Override
    public void onLessonError(long lessonId, String msg) {
        post(l -> l.onLessonError(lessonId, msg));
    }
}
