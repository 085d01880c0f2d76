package com.dradenor.yike.mvp.playback.test;

import android.view.ViewGroup;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/**
 * The playback room's debug tools: when the room was entered from the debug page, the test panel
 * (TestPlugin's TestView) is put over the room.
 */
public class PlaybackToolPersenter {
    /** The room is entered from the debug page. */
    public static boolean isDebugEntry;
    /** The live status the debug page asked for (0..3). */
    public static int LIVE_STATUS_TYPE;

    public PlaybackToolPersenter(LiveBaseActivity activity, ViewGroup testLayer) {
        if (isDebugEntry) {
            new TestPlugin(activity, testLayer);
        }
    }
}
