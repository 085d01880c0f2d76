package com.baidu.homework.livecommon;

/** The logged-in user as the room's chat reads it. */
public final class LiveUserInfo {
    private static final LiveUserInfo INSTANCE = new LiveUserInfo();

    private LiveUserInfo() {
    }

    public static LiveUserInfo getInstance() {
        return INSTANCE;
    }

    public long getUid() {
        return LiveApp.getUserHelper().getUid();
    }
}
