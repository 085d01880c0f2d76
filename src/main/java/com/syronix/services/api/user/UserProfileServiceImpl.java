package com.syronix.services.api.user;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;

/** The profile LoginManager keeps: the user's grade. */
public class UserProfileServiceImpl implements UserProfileService {
    @Override
    public int getEnrollYearCode() {
        LiveUserInfo info = LoginManager.getInstance().getUserInfo();
        return info == null ? 0 : info.gradeId;
    }
}
