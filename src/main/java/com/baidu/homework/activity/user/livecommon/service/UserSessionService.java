package com.baidu.homework.activity.user.livecommon.service;

/** The session of the logged-in user: its uid and token, and the data cached for it. */
public interface UserSessionService {
    void setUserId(String uid);

    String getUserId();

    void setToken(String token);

    void clearCache();
}
