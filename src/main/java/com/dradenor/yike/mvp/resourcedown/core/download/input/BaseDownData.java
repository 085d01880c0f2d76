package com.dradenor.yike.mvp.resourcedown.core.download.input;

import android.content.Intent;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** The lesson that an entry page prepares: its course and lesson, and the page it runs on. */
public class BaseDownData {
    public static final String INPUT_COURSE_ID = "courseId";
    public static final String INPUT_LESSON_ID = "lessonId";
    public static final String INPUT_IS_PLAYBACK = "isPlayback";

    public long courseId;
    public long lessonId;
    public LiveBaseActivity activity;

    public static boolean isPlayBack(Intent intent) {
        return intent != null && intent.getBooleanExtra(INPUT_IS_PLAYBACK, false);
    }

    protected void readFrom(Intent intent) {
        if (intent != null) {
            courseId = intent.getLongExtra(INPUT_COURSE_ID, 0);
            lessonId = intent.getLongExtra(INPUT_LESSON_ID, 0);
        }
    }

    public void setActivity(LiveBaseActivity activity) {
        this.activity = activity;
    }
}
