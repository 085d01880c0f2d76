package com.dradenor.yike.mvp.plugin.oralquestion.input;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/** What the oral question plugin works in: the room page, its lesson and its course. */
public class OralInfo {
    public final LiveBaseActivity activity;
    public final long lessonId;
    public final long courseId;

    public OralInfo(LiveBaseActivity activity, long lessonId, long courseId) {
        this.activity = activity;
        this.lessonId = lessonId;
        this.courseId = courseId;
    }
}
