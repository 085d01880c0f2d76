package com.baidu.homework.download.base.presenter;

import com.baidu.homework.bean.DownloadItem;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.OfflineLessonResources;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.download.LiveDownloadBaseActivity;
import com.baidu.homework.download.base.block.DownloadBlockCode;
import com.baidu.homework.download.base.data.DownloadData;
import com.baidu.homework.download.base.log.DownloadLog;
import com.baidu.homework.download.base.step.ui.DownloadBlockView;
import com.baidu.homework.download.base.step.ui.DownloadStep;
import com.baidu.homework.download.base.step.ui.StepListener;
import com.baidu.homework.download.zip.ZipDownloadCallback;
import com.baidu.homework.download.zip.ZipDownloader;
import com.baidu.homework.download.zip.ZipTaskListenerAdapter;
import com.baidu.homework.download.zip.control.task.OffLineTaskInfo;
import com.baidu.homework.download.zip.control.task.TaskController;
import com.baidu.homework.download.zip.offline.LessonTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Runs a lesson's download for the download page: on mobile data it first shows the 4G hint (once,
 * unless the call is a retry), then lists the lesson's resources on the server, downloads them with
 * the zip engine and shows progress and speed. A failure shows the retry block; when every
 * resource is there the page is told the lesson is ready.
 */
public class LiveDownloadBasePresenter {
    private final LiveDownloadBaseActivity activity;
    private final long courseId;
    private final long lessonId;
    private final StepListener stepRecord;
    private DownloadBlockView downloadUiManager;
    private ZipDownloader downloader;
    private boolean mobileHintShown;
    private boolean finished;

    public LiveDownloadBasePresenter(LiveDownloadBaseActivity activity, long courseId, long lessonId, StepListener stepRecord) {
        this.activity = activity;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.stepRecord = stepRecord;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getLessonId() {
        return lessonId;
    }

    public StepListener getStepRecord() {
        return stepRecord;
    }

    public void setDownloadUiManager(DownloadBlockView downloadUiManager) {
        this.downloadUiManager = downloadUiManager;
    }

    public void startDownload(DownloadData data, boolean force) {
        if (finished || downloadUiManager == null) {
            return;
        }
        if (!force && !mobileHintShown && NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifi()) {
            mobileHintShown = true;
            stepRecord.doStepStart(DownloadStep.STEP_ID_4G_HINT);
            downloadUiManager.showDownloadBlockUI(DownloadBlockCode.BLOCK_100, null, null);
            return;
        }
        stopEngine();
        downloadUiManager.dismiss();
        stepRecord.doStepStart(DownloadStep.STEP_ID_DOWNLOADING);
        RequestSender.send(activity, OfflineLessonResources.Input.buildInput(data.lessonId),
                new RequestSender.ResponseListener<OfflineLessonResources>() {
                    @Override
                    public void onResponse(OfflineLessonResources response) {
                        if (finished || downloadUiManager == null) {
                            return;
                        }
                        data.lessonTask = lessonTask(data, response);
                        download(data.lessonTask);
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        DownloadLog.INSTANCE.log("resource list failed: " + error);
                        if (downloadUiManager != null) {
                            downloadUiManager.showDownloadBlockUI(DownloadBlockCode.BLOCK_900, null, null);
                        }
                    }
                });
    }

    private LessonTask lessonTask(DownloadData data, OfflineLessonResources response) {
        File dir = data.getSaveDir(activity);
        List<OffLineTaskInfo> infos = new ArrayList<>();
        for (OfflineLessonResources.Resource resource : response.list) {
            infos.add(new OffLineTaskInfo(Collections.singletonList(resource.url), resource.md5,
                    new File(dir, resource.name).getPath()));
        }
        return new LessonTask(data.lessonId, data.courseId, infos);
    }

    private void download(LessonTask task) {
        if (task.isEmpty()) {
            complete();
            return;
        }
        downloader = new ZipDownloader();
        ZipDownloader running = downloader;
        downloader.download(new DownloadItem(String.valueOf(task.lessonId), task), new Callback() {
            @Override
            public void onTaskProgress(OffLineTaskInfo taskInfo, int progress) {
                if (downloader == running && downloadUiManager != null) {
                    downloadUiManager.setProgress(progress);
                }
            }

            @Override
            public void onLessonMessage(String msg, String reason) {
                if (downloader == running && downloadUiManager != null && TaskController.SPEED_MESSAGE.equals(msg)) {
                    long speed = Long.parseLong(reason);
                    downloadUiManager.setSpeed(speed, formatSpeed(speed));
                }
            }

            @Override
            public void onTaskFailed(OffLineTaskInfo taskInfo, Exception e) {
                if (downloader == running && downloadUiManager != null) {
                    stopEngine();
                    downloadUiManager.showDownloadBlockUI(DownloadBlockCode.BLOCK_900, taskInfo, e);
                }
            }

            @Override
            public void onAllTasksComplete() {
                if (downloader == running) {
                    complete();
                }
            }
        });
    }

    private void complete() {
        if (finished) {
            return;
        }
        finished = true;
        stopEngine();
        if (downloadUiManager != null) {
            downloadUiManager.setProgress(100);
        }
        stepRecord.doStepNext(DownloadStep.STEP_ID_DOWNLOADING);
        activity.onDownloadComplete();
    }

    public void stopDownload() {
        stopEngine();
        if (downloadUiManager != null) {
            downloadUiManager.release();
            downloadUiManager = null;
        }
    }

    private void stopEngine() {
        ZipDownloader running = downloader;
        downloader = null;
        if (running != null) {
            running.pauseDownload();
        }
    }

    static String formatSpeed(long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) {
            return String.format(Locale.CHINA, "%.1fMB", bytesPerSecond / (1024f * 1024f));
        }
        return String.format(Locale.CHINA, "%dKB", Math.max(0, bytesPerSecond) / 1024);
    }

    private abstract static class Callback extends ZipTaskListenerAdapter implements ZipDownloadCallback {
    }
}
