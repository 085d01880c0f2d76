package com.syronix.airclass.live.plugin.recommendcourse.loader.data;

import android.app.Activity;

/** The room page and the course, class and lesson whose recommendations are shown. */
public class RecommendCourseContext {
    public Activity mActivity;
    public long mCourseId;
    public long mClassId;
    public long mLessonId;

    public RecommendCourseContext(Activity activity, long courseId, long classId, long lessonId) {
        this.mActivity = activity;
        this.mCourseId = courseId;
        this.mClassId = classId;
        this.mLessonId = lessonId;
    }
}
