package com.dradenor.yike.senior.secondpage.playbackcache.download.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.livecommon.util.UriParams;
import com.dradenor.yike.senior.secondpage.playbackcache.download.DownloadCourseDetailListActivity;
import com.syronix.airclass.services.in.senior.cache.ICacheLessonsPageService;

/** /live/native/cachelesson?courseId=: the course's downloaded playback lessons. */
public class CacheLessonsPageServiceImpl implements ICacheLessonsPageService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        DownloadCourseDetailListActivity.toHere(activity, UriParams.getLong(uri, "courseId"), false);
    }
}
