/*
 * Opens the course timetable screen from a routed URI. It reads an isTomorrow flag and a source
 * string from the query, starts the calendar load trace, logs one load event and then starts
 * MyCourseTableActivity with those two values. No query value is checked here; a null uri or a
 * handled patch is the only early exit.
 */
package com.syronix.yike.study.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.livecommon.util.UriParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.in.senior.IMyCourseTableService;
import com.syronix.yike.study.log.LoadLogger;
import com.syronix.yike.study.coursetable.MyCourseTableActivity;

public class MyCourseTableServiceImpl implements IMyCourseTableService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invokeService(Activity activity, Uri uri) {
        // A null uri returns before any query value is read, so the trace is not started.
        if (PatchProxy.proxy(new Object[]{activity, uri}, this, changeQuickRedirect, false, 27805, new Class[]{Activity.class, Uri.class}, Void.TYPE).isSupported || uri == null) {
            return;
        }
        // The flag is passed to MyCourseTableActivity.start unchanged, together with the source
        // string.
        boolean isTomorrow = UriParams.getBoolean(uri, "isTomorrow");
        String from = UriParams.getString(uri, "from");
        // The trace is started before the event so that getTraceTime reads this calendar trace.
        LoadLogger.LogEvents.startTrace(LoadLogger.CoursePageType.CALENDAR.getTraceKey());
        LoadLogger.LogEvents.logEvent(new String[]{"load_type", LoadLogger.CoursePageType.CALENDAR.getLoadType() + "", "load_status", "3", "hit_time", LoadLogger.LogEvents.getHitTime() + "", "", LoadLogger.LogEvents.getTraceTime(LoadLogger.CoursePageType.CALENDAR.getTraceKey())});
        MyCourseTableActivity.start(activity, isTomorrow, from);
    }

    @Override
    public void init(Context context) {
    }
}
