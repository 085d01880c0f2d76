package com.baidu.homework.permission;

import android.app.Activity;
import android.app.AlertDialog;

import com.dradenor.permission.PermissionCheck;
import com.dradenor.yayaxiezi.R;

/** Asks for permissions with the reason shown first. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    /** The user's answer: the permissions are held already, or the user goes on (confirm) or not (cancel). */
    public static class SimplePermissionCallback {
        public void hasPermissions() {
        }

        public void confirm() {
        }

        public void cancel() {
        }
    }

    public static void requestPermission(Activity activity, String[] permissions, String reason, SimplePermissionCallback callback) {
        if (PermissionCheck.hasPermissions(activity, permissions)) {
            callback.hasPermissions();
            return;
        }
        new AlertDialog.Builder(activity).setMessage(reason).setCancelable(false)
                .setPositiveButton(R.string.permission_go_on, (d, w) -> callback.confirm())
                .setNegativeButton(R.string.permission_cancel, (d, w) -> callback.cancel()).show();
    }
}
