package com.baidu.homework.router.profile;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.activity.UserMoreSettingActivity;
import com.syronix.airclass.services.usercenter.IMorSettingService;

/** The route /live/native/moresetting: opens the settings page. */
public class MoreSettingServiceImpl implements IMorSettingService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        activity.startActivity(UserMoreSettingActivity.createIntent(activity));
    }
}
