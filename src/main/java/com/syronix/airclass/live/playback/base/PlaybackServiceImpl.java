package com.syronix.airclass.live.playback.base;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.livecommon.util.UriParams;
import com.syronix.airclass.services.in.screen.I3ScreenPlaybackService;

/** The route /live/native/playback: opens a lesson's playback room for the route's course and lesson. */
public class PlaybackServiceImpl implements I3ScreenPlaybackService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        activity.startActivity(PlaybackActivity.createIntent(activity, UriParams.getLong(uri, "courseId"),
                UriParams.getLong(uri, "lessonId"), UriParams.getLong(uri, "classId"),
                "1".equals(UriParams.getString(uri, "isRecordScreen"))));
    }
}
