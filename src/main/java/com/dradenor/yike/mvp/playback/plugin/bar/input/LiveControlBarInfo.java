package com.dradenor.yike.mvp.playback.plugin.bar.input;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** What a playback control bar shows: the lesson, its name and length (seconds). */
public class LiveControlBarInfo {
    public LiveBaseActivity mActivity;
    public long mCourseId;
    public long mLessonId;
    public String mCourseName = "";
    public int mTotalTime;
    public PreLoadPlaybackData preLoadPlaybackData = new PreLoadPlaybackData();

    /** The lesson's playback data loaded before the room opens. */
    public static class PreLoadPlaybackData {
        /** 1 when the courseware is in its fallback mode (no lecture switch in the help center). */
        public int coursewareDisasterFlag;
    }

    public LiveControlBarInfo(LiveBaseActivity activity, long courseId, long lessonId, String courseName) {
        mActivity = activity;
        mCourseId = courseId;
        mLessonId = lessonId;
        mCourseName = courseName;
    }

    public void setTotalTime(int totalTime) {
        mTotalTime = totalTime;
    }
}
