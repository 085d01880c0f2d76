package com.dradenor.api;

import android.content.Context;

import com.baidu.homework.base.Callback;
import com.dradenor.api.entity.CheckAppUpdateStatus;

/** The API library's update check under the kid shell's name; handed on to ApiCore.checkAppUpdate. */
public class AppUpdateApi {
    private static final AppUpdateApi INSTANCE = new AppUpdateApi();

    public static AppUpdateApi getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void checkUpdate(Context context, String model, int type, Callback callback, Object unused) {
        ApiCore.getInstance().checkAppUpdate(context, model, type, (Callback<CheckAppUpdateStatus>) callback, unused);
    }
}
