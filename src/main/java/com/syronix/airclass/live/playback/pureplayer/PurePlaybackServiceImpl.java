package com.syronix.airclass.live.playback.pureplayer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.livecommon.util.UriParams;
import com.syronix.airclass.services.in.screen.IPurePlaybackService;

/**
 * The route /live/native/purityplayback: plays one lesson video in PlayActivity, with the route's
 * query under the names of the page's extras.
 */
public class PurePlaybackServiceImpl implements IPurePlaybackService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        String playStatus = UriParams.getString(uri, "playStatus");
        activity.startActivity(PlayActivity.createIntent(activity, UriParams.getString(uri, "sourceUrl"),
                UriParams.getString(uri, "videoName"), UriParams.getString(uri, "videoPlayKey"),
                UriParams.getString(uri, "isEncryption"), playStatus.isEmpty() ? 1 : UriParams.getInt(uri, "playStatus"),
                UriParams.getInt(uri, "currentTime"), UriParams.getString(uri, "from")));
    }
}
