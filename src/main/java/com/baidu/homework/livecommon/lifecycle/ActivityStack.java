package com.baidu.homework.livecommon.lifecycle;

import android.app.Activity;

import com.baidu.homework.base.BaseApplication;

import java.util.List;

/** The app's open activities, oldest first. */
public final class ActivityStack {
    private ActivityStack() {
    }

    public static List<Activity> getActivities() {
        return BaseApplication.getActivities();
    }
}
