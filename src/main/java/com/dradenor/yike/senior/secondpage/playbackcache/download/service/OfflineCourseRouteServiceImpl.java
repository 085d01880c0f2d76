package com.dradenor.yike.senior.secondpage.playbackcache.download.service;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.dradenor.yike.senior.secondpage.playbackcache.download.DownloadCourseListActivity;
import com.syronix.airclass.services.in.mvp.IOfflineCourseRouteService;
import com.syronix.airclass.services.in.senior.cache.ICacheCoursePageService;

/** /live/native/offlinecourselist and /live/native/cachecourse: the list of courses with downloaded playback videos. */
public class OfflineCourseRouteServiceImpl implements IOfflineCourseRouteService, ICacheCoursePageService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        DownloadCourseListActivity.toHere(activity, uri == null ? null : uri.getQueryParameter("selectTaskId"));
    }
}
