package com.baidu.homework.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.permission.api.IPermissionApplyService;
import com.dradenor.permission.PermissionCheck;
import com.yanzhenjie.permission.Action;

import java.util.Arrays;
import java.util.List;

/** Asks for runtime permissions over the top screen, and opens the app's system settings. */
public class PermissionApplyServiceImpl implements IPermissionApplyService {
    private static final int REQUEST_SETTINGS = 0x5345;

    @Override
    public void checkPermission(Action<List<String>> granted, Action<List<String>> denied, String... permissions) {
        Activity top = BaseApplication.getTopActivity();
        if (top == null) {
            denied.onAction(Arrays.asList(permissions));
            return;
        }
        PermissionCheck.checkPermission(top, granted, denied, permissions);
    }

    @Override
    public void startSystemSettingPageForResult(Activity activity, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
        }
    }

    @Override
    public void startSystemSettingPageForResult(Runnable opened) {
        Activity top = BaseApplication.getTopActivity();
        if (top != null) {
            startSystemSettingPageForResult(top, REQUEST_SETTINGS);
            opened.run();
        }
    }
}
