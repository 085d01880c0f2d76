package com.baidu.homework.livecommon.permission;

import android.app.Activity;

/**
 * Asks for permissions before a step of the live pages: the callback hears hasPermissions when all
 * are granted already, else confirm once the user grants them or cancel when refused.
 */
public final class PermissionCheck {
    private PermissionCheck() {
    }

    public static class Callback {
        public void hasPermissions() {
        }

        public void confirm() {
        }

        public void cancel() {
        }
    }

    public static void checkPermissions(Activity activity, String[] permissions, String reason, Callback callback) {
        if (com.dradenor.permission.PermissionCheck.hasPermissions(activity, permissions)) {
            callback.hasPermissions();
            return;
        }
        com.dradenor.permission.PermissionCheck.checkPermission(activity, granted -> callback.confirm(),
                denied -> callback.cancel(), permissions);
    }
}
