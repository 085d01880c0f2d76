/*
 * Opens the course home screen from a routed URI. It reads the course id, lesson id, source and
 * local source from the query, and stops with a toast when the course id is zero. Otherwise it
 * starts the course-home load trace, logs one load event and launches CourseHomeActivity. init is
 * empty, so no setup is needed before invokeService.
 */
package com.syronix.yike.study.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.livecommon.util.ToastUtils;
import com.baidu.homework.livecommon.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.in.senior.ICourseHomeService;
import com.syronix.yike.study.log.LoadLogger;
import com.syronix.yike.study.coursehome.CourseHomeActivity;

public class CourseHomeServiceImpl implements ICourseHomeService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invokeService(Activity activity, Uri uri) {
        // When the patch proxy reports the call as handled, the whole body is skipped; a null uri
        // also ends the call before any query parameter is read.
        if (PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 27803, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported || uri == null) {
            return;
        }
        long courseId = UriParams.getLong(uri, "courseId");
        long courseLessonId = UriParams.getLong(uri, "lesson_id");
        String from = UriParams.getString(uri, "from");
        String localSource = UriParams.getString(uri, "localSource");
        // A zero course id returns here, before the trace starts, so no load event is logged and
        // no screen opens.
        if (courseId == 0) {
            ToastUtils.showToast("");
            return;
        }
        // The trace must start before the event is built, because the event reads this trace's
        // elapsed time through getTraceTime with the same key.
        LoadLogger.LogEvents.startTrace(LoadLogger.CoursePageType.COURSE_HOME.getTraceKey());
        // The array alternates keys and values; each number is turned into a string by
        // concatenating it with an empty string.
        LoadLogger.LogEvents.logEvent(new String[]{"load_type", LoadLogger.CoursePageType.COURSE_HOME.getLoadType() + "", "load_status", "3", "hit_time", LoadLogger.LogEvents.getHitTime() + "", "", LoadLogger.LogEvents.getTraceTime(LoadLogger.CoursePageType.COURSE_HOME.getTraceKey())});
        CourseHomeActivity.start(activity, courseId, false, from, localSource, courseLessonId);
    }

    @Override
    public void init(Context context) {
    }
}
