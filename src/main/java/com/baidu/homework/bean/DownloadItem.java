package com.baidu.homework.bean;

import com.baidu.homework.download.zip.offline.LessonTask;

import java.io.Serializable;

/**
 * One lesson to download: its id and its resource tasks.
 */
public class DownloadItem implements Serializable {
    public String id;
    public LessonTask lessonTask;

    public DownloadItem(String id, LessonTask lessonTask) {
        this.id = id;
        this.lessonTask = lessonTask;
    }
}
