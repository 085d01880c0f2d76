package com.syronix.services.api.user;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;

/** The user info LoginManager keeps. */
public class UserInfoServiceImpl implements UserInfoService {
    @Override
    public LiveUserInfo getUserInfo() {
        return LoginManager.getInstance().getUserInfo();
    }

    @Override
    public void saveUserInfo(LiveUserInfo info) {
        LoginManager.getInstance().saveUserInfo(info);
    }
}
