package com.dradenor.yike.mvp.common.log;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.baidu.homework.livecommon.event.EventReporter;

/** Room statistics. */
public final class LiveRoomStatLog {
    public static final String LIVE_ROOM_SCREEN_SIZE = "LIVE_ROOM_SCREEN_SIZE";

    private LiveRoomStatLog() {
    }

    public static void statScreenSize(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        EventReporter.reportWithParams(LIVE_ROOM_SCREEN_SIZE, "width", String.valueOf(metrics.widthPixels), "height", String.valueOf(metrics.heightPixels));
    }
}
