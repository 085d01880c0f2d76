package com.baidu.homework.activity.live.lesson.detail.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.landpage.LandPageLauncher;
import com.baidu.homework.livecommon.util.UriParams;
import com.syronix.airclass.services.in.sale.ICourseDetailService;

/** The coursedetail route: its url (the course's detail page) opens as a landing page, as the index opens it. */
public class CourseDetailServiceImpl implements ICourseDetailService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        LandPageLauncher.open(activity, UriParams.getString(uri, "url"));
    }
}
