package com.dradenor.yike.mvp.playback.test;

import android.view.ViewGroup;

import com.baidu.homework.livecommon.base.LiveBaseActivity;

/**
 * The playback room's test panel: a TestView over the room with the AI companion's test signals
 * and services (AiBxTest).
 */
public class TestPlugin {
    /** The debug page's test: 1 maths playback, 2 raccoon playback, 3 foreign live. */
    public static int testType;

    public static void playbackLiveTest(int type) {
        testType = type;
    }

    public TestPlugin(LiveBaseActivity activity, ViewGroup layer) {
        TestView testView = new TestView(activity);
        testView.init(() -> layer);
        layer.addView(testView.getRootView());
        AiBxTest.actionExt(testView);
    }
}
