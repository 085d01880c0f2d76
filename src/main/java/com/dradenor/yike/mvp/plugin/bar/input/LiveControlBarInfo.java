package com.dradenor.yike.mvp.plugin.bar.input;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** What the room's control bar shows: the lesson, its name, start (s) and length (ms), the student's score. */
public class LiveControlBarInfo {
    public LiveBaseActivity mActivity;
    public long mCourseId;
    public long mLessonId;
    public long liveRoomId;
    public int liveType;
    public String mCourseName = "";
    public int score;
    public long mStartTime;
    public long mTotalTime;
    /** Whether the help center offers the switch to the blackboard lecture. */
    public boolean showBpSwitch;
    public String mLabelUrl = "";
}
