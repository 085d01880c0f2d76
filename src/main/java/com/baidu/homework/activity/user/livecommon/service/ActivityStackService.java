package com.baidu.homework.activity.user.livecommon.service;

import android.app.Activity;

import java.util.List;

/** The stack of open activities, oldest first. */
public interface ActivityStackService {
    List<Activity> getStack();
}
