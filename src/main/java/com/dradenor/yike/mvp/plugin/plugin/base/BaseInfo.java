package com.dradenor.yike.mvp.plugin.plugin.base;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** What every room plugin is made with: the room page, its lesson and course. */
public class BaseInfo {
    public LiveBaseActivity mActivity;
    public long mLessonId;
    public long mCourseId;

    public BaseInfo(LiveBaseActivity activity, long lessonId, long courseId) {
        this.mActivity = activity;
        this.mLessonId = lessonId;
        this.mCourseId = courseId;
    }
}
