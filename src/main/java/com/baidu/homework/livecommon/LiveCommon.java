package com.baidu.homework.livecommon;

import android.content.Context;

/** The live module's older facade: the app context and the logged-in user (LiveApp holds both). */
public final class LiveCommon {
    private LiveCommon() {
    }

    public static Context getContext() {
        return LiveApp.getContext();
    }

    public static LiveApp.UserAccess getUserManager() {
        return LiveApp.getUser();
    }
}
