package com.baidu.homework.download.zip.control.task;

import com.syronix.down.control.task.DownloadTaskInfo;
import android.text.TextUtils;

import com.baidu.homework.common.utils.INoProguard;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One offline resource of a lesson: its download urls (the first, then the backups), the md5 the
 * server gave for it and the path it is saved to.
 */
public class OffLineTaskInfo implements INoProguard, Serializable, DownloadTaskInfo {
    private List<String> urls = new ArrayList<>();
    private int urlIndex;
    private String md5;
    private String downPath;
    private transient TaskStatus status = TaskStatus.NORMAL;
    private int errorCode;

    public OffLineTaskInfo(List<String> urls, String md5, String downPath) {
        this.urls = new ArrayList<>(urls);
        this.md5 = md5;
        this.downPath = downPath;
    }

    public String getMd5() {
        return md5;
    }

    public String getDownPath() {
        return downPath;
    }

    /** The url in use: the first one, or the backup that a failed attempt moved to. */
    @Override
    public String getCurrentUrl() {
        return urls.isEmpty() ? "" : urls.get(Math.min(urlIndex, urls.size() - 1));
    }

    /** Moves to the next backup url; false when there is none. */
    public boolean switchToNextUrl() {
        if (urlIndex + 1 >= urls.size()) {
            return false;
        }
        urlIndex++;
        return true;
    }

    /** The attempts made when the task failed; 0 while it has not failed. */
    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public TaskStatus getStatus() {
        return status;
    }

    public void setStatus(TaskStatus status) {
        this.status = status;
    }

    /** A task still to download: it has a url and a path, and its file is not there yet. */
    public boolean isValidTask() {
        return !TextUtils.isEmpty(getCurrentUrl()) && !TextUtils.isEmpty(downPath) && !new File(downPath).exists();
    }

    @Override
    public String toString() {
        return "OffLineTaskInfo{" + getCurrentUrl() + " -> " + downPath + ", " + status + "}";
    }
}
