package com.syronix.design.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.baidu.homework.base.BaseApplication;

/**
 * The design library's dialog helper: a waiting dialog with a message, and toasts.
 */
public class DialogUtil {

    private ProgressDialog waitingDialog;

    public void showWaitingDialog(Activity activity, String message) {
        dismissWaitingDialog();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        waitingDialog = new ProgressDialog(activity);
        waitingDialog.setMessage(message);
        waitingDialog.setCancelable(false);
        waitingDialog.show();
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        waitingDialog = null;
    }

    public static void showToast(String message) {
        Toast.makeText(BaseApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
