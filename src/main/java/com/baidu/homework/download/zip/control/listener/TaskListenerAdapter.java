/*
 * Gives every TaskListener callback an empty body, so a subclass overrides only the events it
 * needs. Registering the adapter unchanged makes every notification a no-op.
 */
package com.baidu.homework.download.zip.control.listener;

import com.baidu.homework.download.zip.control.task.DownloadTask;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 对TaskListener的方法空实现，方便子类复写
 */
public class TaskListenerAdapter implements TaskListener {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void onTaskPause(DownloadTask task) {

    }

    @Override
    public void onTaskCancel(DownloadTask task) {

    }

    @Override
    public void onTaskError(DownloadTask task, Exception e) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onTaskAdded(DownloadTask task) {

    }

    @Override
    public void onTaskProgress(DownloadTask task, long totalSize, int progress) {

    }

    @Override
    public void onTaskFailed(DownloadTask task, Exception e) {

    }

    @Override
    public void onLog(String file, String error) {

    }

    @Override
    public void onTaskVerified(DownloadTask task) {

    }

    @Override
    public void onTaskRetry(DownloadTask task) {

    }
}
