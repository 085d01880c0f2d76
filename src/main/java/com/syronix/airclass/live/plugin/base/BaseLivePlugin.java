package com.syronix.airclass.live.plugin.base;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** What a class-room plugin is given by its room: the room page, the lesson, the course and the lesson's kind. */
public class BaseLivePlugin implements LivePlugin {
    public LiveBaseActivity mActivity;
    public long mLessonId;
    public long mCourseId;
    public LessonType mType;

    public BaseLivePlugin(LiveBaseActivity activity, long lessonId, long courseId, LessonType type) {
        this.mActivity = activity;
        this.mLessonId = lessonId;
        this.mCourseId = courseId;
        this.mType = type;
    }
}
