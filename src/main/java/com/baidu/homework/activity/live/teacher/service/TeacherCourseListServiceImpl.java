package com.baidu.homework.activity.live.teacher.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.activity.live.teacher.TeacherCourseListActivity;
import com.baidu.homework.livecommon.util.UriParams;
import com.syronix.airclass.services.in.sale.ITeacherCourseListService;

/** The teacherClassList route: a teacher's courses of a course type (courseType; none: -1). */
public class TeacherCourseListServiceImpl implements ITeacherCourseListService {
    @Override
    public void invokeService(Activity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        int courseType = UriParams.isEmpty(uri, "courseType") ? -1 : (int) UriParams.getLong(uri, "courseType");
        activity.startActivity(TeacherCourseListActivity.createIntent(activity, UriParams.getLong(uri, "teacherId"),
                UriParams.getString(uri, "teacherName"), courseType, UriParams.getString(uri, "from"),
                UriParams.getString(uri, "lastfrom")));
    }

    @Override
    public void init(Context context) {
    }
}
