package com.baidu.homework.activity.live.lesson.detail.resubmit.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.activity.live.lesson.detail.resubmit.ResubmitCourseActivity;
import com.baidu.homework.livecommon.util.UriParams;
import com.syronix.airclass.services.in.sale.IReSubmitCourseService;

/** The resubmitcourse route: the courses offered again after a course (courseId). */
public class ReSubmitCourseServiceImpl implements IReSubmitCourseService {
    @Override
    public void invokeService(Activity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        activity.startActivity(ResubmitCourseActivity.createIntent(activity, UriParams.getLong(uri, "courseId"),
                UriParams.getString(uri, "from"), UriParams.getString(uri, "lastfrom")));
    }

    @Override
    public void init(Context context) {
    }
}
