package com.baidu.homework.livecommon.sellcountdown;

import android.view.ViewGroup;

/** The trial lesson's room side of the countdown: its timer, its place and what the end does. */
public interface CountDownCallback {
    CountDownTimer initTimer();

    ViewGroup getParentView();

    boolean isControlbarShowing();

    void onLessonPayed();

    void onCountEnd();
}
