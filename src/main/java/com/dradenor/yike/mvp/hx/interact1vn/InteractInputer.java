package com.dradenor.yike.mvp.hx.interact1vn;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** What a room interaction plugin is created with: the room page and its lesson. */
public class InteractInputer {
    public final LiveBaseActivity mActivity;
    public final long courseId;
    public final long lessonId;

    public InteractInputer(LiveBaseActivity activity, long courseId, long lessonId) {
        this.mActivity = activity;
        this.courseId = courseId;
        this.lessonId = lessonId;
    }
}
