package com.baidu.homework.permission;

import android.Manifest;
import android.content.Context;

/** Whether the microphone and the camera are held. */
public final class PermissionCheck {
    private PermissionCheck() {
    }

    public static boolean hasMicPermission(Context context) {
        return com.dradenor.permission.PermissionCheck.hasPermissions(context, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    public static boolean hasCameraPermission(Context context) {
        return com.dradenor.permission.PermissionCheck.hasPermissions(context, new String[]{Manifest.permission.CAMERA});
    }
}
