package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/** The app's toasts, message dialogs and the waiting dialog of a screen's request. */
public class DialogEvents {
    private ProgressDialog waitingDialog;

    public static void showToast(Context context, CharSequence text, boolean longDuration) {
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** A message the user closes with OK. */
    public static void showMessage(Context context, CharSequence message, boolean cancelable) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** A message over the app, as a toast when no screen is at hand. */
    public static void showMessage(CharSequence message) {
        Toast.makeText(com.baidu.homework.livecommon.LiveApp.getApplication(), message, Toast.LENGTH_LONG).show();
    }

    public void showWaitingDialog(Activity activity, String title, String message, boolean cancelable,
                                  boolean cancelOnTouchOutside, DialogInterface.OnCancelListener onCancel) {
        dismissWaitingDialog();
        waitingDialog = new ProgressDialog(activity);
        waitingDialog.setTitle(title);
        waitingDialog.setMessage(message);
        waitingDialog.setCancelable(cancelable);
        waitingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        waitingDialog.setOnCancelListener(onCancel);
        waitingDialog.show();
    }

    public void show(Activity activity, String title, String message, boolean cancelable,
                     boolean cancelOnTouchOutside, DialogInterface.OnCancelListener onCancel) {
        showWaitingDialog(activity, title, message, cancelable, cancelOnTouchOutside, onCancel);
    }

    public void dismiss() {
        dismissWaitingDialog();
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        waitingDialog = null;
    }
}
