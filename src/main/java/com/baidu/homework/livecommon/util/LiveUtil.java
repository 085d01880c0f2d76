package com.baidu.homework.livecommon.util;

import android.app.Activity;

import com.baidu.homework.download.LiveDownloadBaseActivity;

/** Facts about the live class screens. */
public final class LiveUtil {
    private LiveUtil() {
    }

    /** Whether the activity is one of a class room's own screens (of these the build holds the download page). */
    public static boolean isLiveActivity(Activity activity) {
        return activity instanceof LiveDownloadBaseActivity;
    }
}
