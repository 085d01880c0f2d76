/*
 * Drives one lesson's zip downloads through a lazily created ZipService. download stores the item
 * and callback and takes the LessonTask. A missing or empty task is reported complete at once;
 * otherwise control passes to startDownload. startDownload marks each task by whether its file
 * already exists, then configures and starts the service. It registers a listener that writes
 * lesson status codes and forwards every event to the callback, then either releases the service
 * when all files are present or submits the task list. pauseDownload and stopDownload both end in
 * releasing the service.
 */
package com.baidu.homework.download.zip;

import android.text.TextUtils;

import com.baidu.homework.bean.DownloadItem;
import com.baidu.homework.download.Downloader;
import com.baidu.homework.download.callback.DownloadCallback;
import com.baidu.homework.download.zip.control.config.DownloadConfig;
import com.baidu.homework.download.zip.control.task.OffLineTaskInfo;
import com.baidu.homework.download.zip.control.task.TaskStatus;
import com.baidu.homework.download.zip.offline.LessonTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.Logger2;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ZipDownloader implements Downloader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Logger2 LOG = new Logger2("ZipDowner", true);
    /**
     * 下载service
     */
    private ZipService downloader;
    /**
     * 后台任务信息
     */
    private DownloadItem lessonInfo;
    private ZipDownloadCallback callback;
    private LessonTask currentTask;
    long lessonId;
    long courseId;
    long liveRoomId;

    /**
     * totalCount is the task list size set by download. finishedCount is recomputed from files on
     * disk by refreshTaskStatus, and isAllFinished compares the two.
     */
    int totalCount;
    int finishedCount;

    /**
     * The callback must be a ZipDownloadCallback or null, because it is cast without a check. When
     * lessonInfo is null, currentTask keeps whatever task an earlier call set.
     */
    @Override
    public void download(DownloadItem lessonInfo, DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{lessonInfo, callback}, this, changeQuickRedirect, false, 10058, new Class[]{DownloadItem.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.lessonInfo = lessonInfo;
        this.callback = (ZipDownloadCallback) callback;
        if (lessonInfo != null) {
            currentTask = lessonInfo.lessonTask;
        }
        if (currentTask != null) {
            lessonId = currentTask.lessonId;
            courseId = currentTask.courseId;
            liveRoomId = currentTask.liveRoomId;
        }

        // A null or empty task ends the call with onAllTasksComplete, and the service is never
        // created.
        if (currentTask == null || currentTask.isEmpty()) {
            if (this.callback != null) {
                this.callback.onAllTasksComplete();
            }
            return;
        }
        // Set before startDownload so that isAllFinished compares against this lesson's task
        // count.
        totalCount = currentTask.taskInfos.size();
        startDownload();
    }

    private void startDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs first so that each task's status reflects files already on disk before anything is
        // submitted.
        refreshTaskStatus();


        // The shared DownloadConfig is set only when the service is first created. Later calls,
        // including those after pauseDownload released the service, reuse the same ZipService
        // without reapplying these values.
        if (downloader == null) {
            DownloadConfig.getInstance()
                .setThreadCount(3)
                .setRetryCount(3)
                .setMaxRunningTasks(1)
                .setMaxTaskCount(3)
                .setExpireTime(TimeUnit.DAYS.toMillis(1))
                .setWifiOnly(false)
                .setDebugMode(false)
                .setAutoRetry(true);
            downloader = new ZipService();
        }
        // startQueue clears the service's released flag, so it must run before registerListener
        // and submitTasks, which both ignore their input while released is set.
        downloader.startQueue();
        // A new listener is registered on each startDownload call. Each handler writes a numeric
        // status onto currentTask where shown, then forwards the event to callback when one is
        // set.
        downloader.registerListener(new ZipTaskListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskStart(OffLineTaskInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10067, new Class[]{OffLineTaskInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskStart(info);
                }
            }

            @Override
            public void onTaskProgress(OffLineTaskInfo info, int progress) {
                if (PatchProxy.proxy(new Object[]{info, new Integer(progress)}, this, changeQuickRedirect, false, 10068, new Class[]{OffLineTaskInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Every progress event also sets status 1, the same code set right after
                // submitTasks.
                currentTask.setStatus(1);
                currentTask.setProgress(progress);
                if (callback != null) {
                    callback.onTaskProgress(info, progress);
                }
            }

            @Override
            public void onLessonError(long lessonId, String msg) {
                if (PatchProxy.proxy(new Object[]{new Long(lessonId), msg}, this, changeQuickRedirect, false, 10069, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onLessonError(lessonId, msg);
                }
            }

            @Override
            public void onTaskDone(OffLineTaskInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10070, new Class[]{OffLineTaskInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskDone(info);
                }
            }

            @Override
            public void onTaskQueued(OffLineTaskInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10071, new Class[]{OffLineTaskInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskQueued(info);
                }
            }

            @Override
            public void onTaskError(OffLineTaskInfo info, Exception e) {
                if (PatchProxy.proxy(new Object[]{info, e}, this, changeQuickRedirect, false, 10072, new Class[]{OffLineTaskInfo.class, Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Task errors and task failures both set status 6.
                currentTask.setStatus(6);
                if (callback != null) {
                    callback.onTaskError(info, e);
                }
            }

            @Override
            public void onAllTasksComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10073, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Status 4 is also set when startDownload finds every file already present.
                currentTask.setStatus(4);
                if (callback != null) {
                    callback.onAllTasksComplete();
                }
            }

            @Override
            public void onTaskPause(OffLineTaskInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10074, new Class[]{OffLineTaskInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskPause(info);
                }
            }

            @Override
            public void onTaskCancel(OffLineTaskInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10075, new Class[]{OffLineTaskInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskCancel(info);
                }
            }

            @Override
            public void onTaskFailed(OffLineTaskInfo info, Exception e) {
                if (PatchProxy.proxy(new Object[]{info, e}, this, changeQuickRedirect, false, 10076, new Class[]{OffLineTaskInfo.class, Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                currentTask.setStatus(6);
                if (callback != null) {
                    callback.onTaskFailed(info, e);
                }
            }

            @Override
            public void onDownloadPaused() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10077, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                currentTask.setStatus(3);
                if (callback != null) {
                    callback.onDownloadPaused();
                }
            }

            @Override
            public void onLessonMessage(String msg, String s) {
                if (PatchProxy.proxy(new Object[]{msg, s}, this, changeQuickRedirect, false, 10078, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onLessonMessage(msg, s);
                }
            }
        });


        //如果都完成了
        if (isAllFinished()) {
            // Reached when isAllFinished, which rescans the files, finds every task's file on
            // disk. The just-started service is released and completion is reported without
            // submitting anything. Example: three tasks with three existing files give
            // finishedCount 3 >= totalCount 3.
            downloader.releaseService();
            currentTask.setStatus(4);
            if (callback != null) {
                callback.onAllTasksComplete();
            }
            return;
        }
        // Otherwise the whole task list is submitted, including tasks already marked COMPLETE.
        downloader.submitTasks(currentTask);
        currentTask.setStatus(1);
    }


    /**
     * Counts tasks whose getDownPath file exists, marking those COMPLETE and the rest NORMAL; a
     * null or empty task yields 0. Each task needs a non-null path, since the File constructor
     * throws NullPointerException on null. Example: files present for 2 of 3 tasks give
     * finishedCount 2.
     */
    private void refreshTaskStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int finished = 0;
        if (currentTask != null && !currentTask.isEmpty()) {
            for (OffLineTaskInfo task : currentTask.taskInfos) {
                if (new File(task.getDownPath()).exists()) {
                    task.setStatus(TaskStatus.COMPLETE);
                    finished++;
                } else {
                    task.setStatus(TaskStatus.NORMAL);
                }
            }
        }
        finishedCount = finished;
    }

    @Override
    public void stopDownload(String taskId) {
        if (PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 10061, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String currentLessonId = currentTask == null ? null : "" + currentTask.lessonId;
        if (TextUtils.equals(taskId, currentLessonId)) {
            pauseDownload();
        } else {
            LOG.e("stopDownload", "暂停下载任务[ " + taskId + " ]失败，当前任务[ " + currentLessonId + " ]");
        }
    }

    @Override
    public boolean isDownloading() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10062, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return downloader != null && downloader.isStarted();
    }

    @Override
    public void pauseDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (downloader != null) {
            downloader.releaseService();
        }
    }

    @Override
    public DownloadItem getDownloadItem() {
        return this.lessonInfo;
    }

    /**
     * Rescans the disk on every call. totalCount is set only by download, so before any download
     * both counts are 0 and the result is true.
     */
    public boolean isAllFinished() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10064, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        refreshTaskStatus();
        return finishedCount >= totalCount;
    }

}
