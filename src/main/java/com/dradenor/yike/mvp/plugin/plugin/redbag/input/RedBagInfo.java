package com.dradenor.yike.mvp.plugin.plugin.redbag.input;

/** The lesson a red bag is shown in. */
public class RedBagInfo {
    public long courseId;
    public long lessonId;

    public RedBagInfo(long courseId, long lessonId) {
        this.courseId = courseId;
        this.lessonId = lessonId;
    }
}
