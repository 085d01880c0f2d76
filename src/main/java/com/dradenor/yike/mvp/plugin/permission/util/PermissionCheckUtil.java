package com.dradenor.yike.mvp.plugin.permission.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Whether the app holds the camera and microphone permissions. */
public final class PermissionCheckUtil {
    private PermissionCheckUtil() {
    }

    public static boolean hasCameraPermissions(Activity activity) {
        return granted(activity, Manifest.permission.CAMERA);
    }

    public static boolean hasAudioPermissions(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    private static boolean granted(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
