/*
 * Callback contract for the lifecycle of a download task: added, start, pause, cancel, failure,
 * error, progress, retry, verification and a free-form log hook. TaskListenerList fans each event
 * out to every registered implementation.
 */
package com.baidu.homework.download.zip.control.listener;

import com.baidu.homework.download.zip.control.task.DownloadTask;

public interface TaskListener {

    /**
     * 任务被添加
     */
    public void onTaskAdded(DownloadTask task);

    /**
     * 下载启动
     */
    public void onStart();

    /**
     * 任务暂停
     */
    public void onTaskPause(DownloadTask task);

    /**
     * 任务取消下载
     */
    public void onTaskCancel(DownloadTask task);

    /**
     * 任务下载失败
     */
    public void onTaskFailed(DownloadTask task, Exception e);


    /**
     * 任务下载出错
     */
    public void onTaskError(DownloadTask task, Exception e);

    /**
     * 任务下载进度
     */
    public void onTaskProgress(DownloadTask task, long totalSize, int retryCount);

    /**
     * 任务重试
     */
    public void onTaskRetry(DownloadTask task);

    /**
     * 任务校验完成
     */
    public void onTaskVerified(DownloadTask task);

    /**
     * TaskListenerList.notifyLog passes its two strings to this method unchanged; this method has
     * no javadoc.
     */
    public void onLog(String file, String action);

}
