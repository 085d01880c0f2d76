package com.baidu.homework.livecommon.roomcheck;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.homework.livecommon.util.ToastUtils;

/** Checks before a room is entered: a room needs the network. */
public final class RoomEnterChecker {
    private RoomEnterChecker() {
    }

    public static boolean check(Activity activity, long courseId, long lessonId) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtils.show("网络连接不可用，请检查网络后重试");
            return false;
        }
        return true;
    }
}
