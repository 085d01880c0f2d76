package com.baidu.homework.router.profile;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.baidu.homework.activity.UserMyProfileActivity;
import com.syronix.airclass.services.usercenter.IUserProfileService;

/**
 * The route /live/native/myprofile: opens the profile page. Its query may carry the page's extras:
 * jumpUrl (opened by a tap on the avatar) and avatarDecUrl (the avatar's decor).
 */
public class UserProfileServiceImpl implements IUserProfileService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void invokeService(Activity activity, Uri uri) {
        activity.startActivity(UserMyProfileActivity.createIntent(activity,
                uri == null ? null : uri.getQueryParameter("jumpUrl"),
                uri == null ? null : uri.getQueryParameter("avatarDecUrl")));
    }
}
