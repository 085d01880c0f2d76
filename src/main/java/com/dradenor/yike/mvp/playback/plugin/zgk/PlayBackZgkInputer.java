package com.dradenor.yike.mvp.playback.plugin.zgk;

import android.app.Activity;

/** What the playback subjective card gets from its room: the room page. */
public class PlayBackZgkInputer {
    public Activity mActivity;

    public PlayBackZgkInputer(Activity activity) {
        mActivity = activity;
    }
}
