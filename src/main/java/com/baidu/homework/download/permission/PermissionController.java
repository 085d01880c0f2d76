package com.baidu.homework.download.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.homework.livecommon.baseroom.permission.PermissionResultListener;
import com.dradenor.yike.mvp.plugin.permission.check.PermissionCheckView;

import java.util.ArrayList;
import java.util.List;

/**
 * The class's microphone and camera permissions. Each check answers granted when both are there;
 * else it shows the view, whose button asks for them. A check after the answer that still misses one
 * answers denied when the check is forced, and granted (the class goes on without them) when not.
 */
public class PermissionController {
    static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    private static final int REQUEST_CODE = 0x3e1;

    private final Activity activity;
    private final PermissionCheckView view;
    private final boolean isForceCheck;
    private final PermissionResultListener listener;
    private boolean asked;
    private boolean answered;

    public PermissionController(Activity activity, PermissionCheckView view, boolean isForceCheck,
                                PermissionResultListener listener) {
        this.activity = activity;
        this.view = view;
        this.isForceCheck = isForceCheck;
        this.listener = listener;
    }

    public void check() {
        if (answered || activity == null) {
            return;
        }
        List<String> missing = missing();
        if (missing.isEmpty() || (asked && !isForceCheck)) {
            answer(true);
        } else if (asked) {
            answer(false);
        } else if (view != null) {
            view.show("上课需要开启麦克风和相机权限", v -> {
                asked = true;
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            });
        }
    }

    private void answer(boolean granted) {
        answered = true;
        if (view != null) {
            view.hide();
        }
        if (granted) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
    }

    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
