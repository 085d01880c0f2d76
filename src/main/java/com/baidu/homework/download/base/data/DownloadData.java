package com.baidu.homework.download.base.data;

import android.content.Context;

import com.baidu.homework.download.base.storage.StorageChecker;
import com.baidu.homework.download.zip.offline.LessonTask;

import java.io.File;
import java.io.Serializable;

/** The lesson the download page fetches: its ids and, once listed, its resource tasks. */
public class DownloadData implements Serializable {
    public final long courseId;
    public final long lessonId;
    public LessonTask lessonTask;

    public DownloadData(long courseId, long lessonId) {
        this.courseId = courseId;
        this.lessonId = lessonId;
    }

    /** The lesson's own folder under the offline root. */
    public File getSaveDir(Context context) {
        return new File(StorageChecker.offlineRoot(context), String.valueOf(lessonId));
    }
}
