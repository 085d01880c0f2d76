/*
 * Gives every ZipTaskListener callback an empty body, so a subclass overrides only the events it
 * handles and ignores the rest. onTaskStart, onTaskProgress and onTaskError are synchronized on
 * the instance. An override does not inherit that modifier, so it runs unsynchronized unless it
 * declares synchronized itself.
 */
package com.baidu.homework.download.zip;

import com.baidu.homework.download.zip.control.task.OffLineTaskInfo;
import com.meituan.robust.ChangeQuickRedirect;

public class ZipTaskListenerAdapter implements ZipTaskListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onTaskQueued(OffLineTaskInfo taskInfo) {

    }

    @Override
    public synchronized void onTaskStart(OffLineTaskInfo taskInfo) {

    }

    @Override
    public synchronized void onTaskProgress(OffLineTaskInfo taskInfo, int progress) {

    }

    @Override
    public synchronized void onTaskError(OffLineTaskInfo taskInfo, Exception e) {

    }

    @Override
    public void onTaskCancel(OffLineTaskInfo taskInfo) {

    }

    @Override
    public void onTaskPause(OffLineTaskInfo taskInfo) {

    }

    @Override
    public void onDownloadPaused() {

    }

    @Override
    public void onTaskDone(OffLineTaskInfo taskInfo) {

    }

    @Override
    public void onTaskFailed(OffLineTaskInfo taskInfo, Exception e) {

    }

    @Override
    public void onAllTasksComplete() {

    }

    @Override
    public void onLessonMessage(String msg, String reason) {

    }

    @Override
    public void onLessonError(long lessonId, String msg) {

    }
}
