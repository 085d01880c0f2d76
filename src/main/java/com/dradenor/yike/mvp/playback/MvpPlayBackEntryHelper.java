package com.dradenor.yike.mvp.playback;

import android.app.Activity;

/** Opens the MVP playback room for a lesson. */
public class MvpPlayBackEntryHelper {
    private static final MvpPlayBackEntryHelper INSTANCE = new MvpPlayBackEntryHelper();

    public static MvpPlayBackEntryHelper getInstance() {
        return INSTANCE;
    }

    public void enterMvpPlayBackPage(Activity activity, PlaybackEnterInfo info) {
        if (activity == null || info == null || info.lessonId <= 0) {
            return;
        }
        activity.startActivity(MvpPlayBackActivity.createIntent(activity, info));
    }
}
