package com.baidu.homework.permission.api;

import android.app.Activity;

import com.yanzhenjie.permission.Action;

import java.util.List;

/** Asks the user for runtime permissions. */
public interface IPermissionApplyService {
    void checkPermission(Action<List<String>> granted, Action<List<String>> denied, String... permissions);

    void startSystemSettingPageForResult(Activity activity, int requestCode);

    /** Opens the app's system settings over the top screen, then runs opened. */
    void startSystemSettingPageForResult(Runnable opened);
}
