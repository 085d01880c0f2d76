package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.RequestSender;

/** Answer of a user-info request: keeps the fresh info as the logged-in user's. */
public class LiveUserInfoSuccessListener extends com.baidu.homework.common.net.NetCallbacks.ResponseListener<LiveUserInfo> {
    @Override
    public void onResponse(LiveUserInfo info) {
        if (info != null && info.uid > 0) {
            LoginManager.getInstance().saveUserInfo(info);
        }
    }
}
