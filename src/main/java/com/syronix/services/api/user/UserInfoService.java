package com.syronix.services.api.user;

import com.baidu.homework.common.net.model.v1.LiveUserInfo;

/** The logged-in user's saved info. */
public interface UserInfoService {
    LiveUserInfo getUserInfo();

    void saveUserInfo(LiveUserInfo info);

    default long getUid() {
        LiveUserInfo info = getUserInfo();
        return info == null ? 0 : info.getUid();
    }

    /** Keeps fresh info from the server as the logged-in user's. */
    default void updateUserInfo(LiveUserInfo info) {
        saveUserInfo(info);
    }
}
