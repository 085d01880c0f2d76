package com.dradenor.yike.mvp.offline.choose;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.syronix.airclass.services.in.mvp.IOfflineLessonRouteService;

/** /live/native/offlinelessonlist?courseId=: the course's chapters to download (a side panel on a pad). */
public class OfflineLessonRouteServiceImpl implements IOfflineLessonRouteService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        long courseId = 0;
        try {
            courseId = Long.parseLong(uri.getQueryParameter("courseId"));
        } catch (RuntimeException ignored) {
        }
        if (ScreenUtil.isPad(activity)) {
            OfflineLessonListActivityPad.jump(activity, courseId, uri);
        } else {
            OfflineLessonListActivity.Companion.jump(activity, courseId, uri);
        }
    }
}
