package com.baidu.homework.router.userlive;

import android.app.Activity;

import com.baidu.homework.activity.user.livecommon.service.ActivityStackService;
import com.baidu.homework.base.BaseApplication;

import java.util.List;

/** The open activities, as the Application tracks them, oldest first. */
public class ActivityStackServiceImpl implements ActivityStackService {
    @Override
    public List<Activity> getStack() {
        return BaseApplication.getActivities();
    }
}
