package com.syronix.yike.study.tab.util;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.router.OpenUrlHelper;

/** Opens a course card's page (an app or web url) from the study tab. */
public final class CourseJumper {
    public static final CourseJumper INSTANCE = new CourseJumper();

    private CourseJumper() {
    }

    /** Opens url from activity; from and courseId only tag where the jump came from. */
    public void jump(Activity activity, String url, String from, long courseId) {
        if (activity == null || TextUtils.isEmpty(url) || "null".equals(url)) {
            return;
        }
        OpenUrlHelper.openUrl(activity, url);
    }

    public static void jump$default(CourseJumper jumper, Activity activity, String url, String from, long courseId, int mask, Object marker) {
        jumper.jump(activity, url, (mask & 4) != 0 ? "" : from, (mask & 8) != 0 ? 0L : courseId);
    }
}
