package com.dradenor.yike.mvp.playback;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.livecommon.util.UriParams;
import com.syronix.airclass.services.in.mvp.IMvpPlaybackRouteService;

/** The route /live/native/mvp/playback: opens the MVP playback room for the route's lesson. */
public class MvpPlaybackRouteServiceImpl implements IMvpPlaybackRouteService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        MvpPlayBackEntryHelper.getInstance().enterMvpPlayBackPage(activity,
                new PlaybackEnterInfo.InfoBuilder(UriParams.getLong(uri, "courseId"), UriParams.getLong(uri, "lessonId"))
                        .setFrom(UriParams.getString(uri, "from")).build());
    }
}
