package com.baidu.homework.download.zip;

import com.baidu.homework.download.zip.control.task.OffLineTaskInfo;

public interface ZipTaskListener {

    /**
     * 任务入队回调
     * @param taskInfo 任务信息
     */
    void onTaskQueued(OffLineTaskInfo taskInfo);

    /**
     * 任务开始下载回调
     * @param taskInfo 任务信息
     */
    void onTaskStart(OffLineTaskInfo taskInfo);

    /**
     * 任务进度回调
     * @param taskInfo 任务信息
     * @param progress 进度
     */
    void onTaskProgress(OffLineTaskInfo taskInfo, int progress);

    /**
     * 任务错误回调
     * @param taskInfo 任务信息
     * @param e 错误异常
     */
    void onTaskError(OffLineTaskInfo taskInfo, Exception e);

    /**
     * 任务取消回调
     * @param taskInfo 任务信息
     */
    void onTaskCancel(OffLineTaskInfo taskInfo);

    /**
     * 任务暂停回调
     * @param taskInfo 任务信息
     */
    void onTaskPause(OffLineTaskInfo taskInfo);

    /**
     * 下载暂停回调
     */
    void onDownloadPaused();

    void onTaskDone(OffLineTaskInfo taskInfo);

    void onTaskFailed(OffLineTaskInfo taskInfo, Exception e);

    void onAllTasksComplete();

    void onLessonMessage(String msg, String reason);

    void onLessonError(long lessonId, String msg);
}
