package com.baidu.homework.router.userlive;

import android.app.Activity;
import com.baidu.homework.activity.user.livecommon.service.UserLiveService;
import com.baidu.homework.base.BaseApplication;
import java.util.List;

/** The open activities, as the Application tracks them. */
public class UserLiveServiceImpl implements UserLiveService {
    @Override
    public List<Activity> getActivities() {
        return BaseApplication.getActivities();
    }
}
