package com.syronix.xiaolusuyang.common;

import android.app.Activity;

import com.baidu.homework.base.Callback;

/** The handwriting submit's requests to the user before it runs. */
public final class ReportRequest {
    private ReportRequest() {
    }

    /** The confirmation that the camera may be used, before the handwriting camera opens. */
    public static final class ConfirmDialogHelper {
        private ConfirmDialogHelper() {
        }

        public static void show(Activity activity, Callback<Boolean> callback) {
            com.syronix.xiaolusuyang.permission.ConfirmDialogHelper.requestPermission(activity, granted -> {
                callback.callback(granted);
                return kotlin.Unit.INSTANCE;
            });
        }
    }
}
