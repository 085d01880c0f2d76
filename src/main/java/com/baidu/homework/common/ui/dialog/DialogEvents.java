package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.baidu.homework.common.ui.dialog.core.AlertDialogModifier;
import com.syronix.design.dialog.DialogBuilder;

/** The app's toasts, message dialogs and the waiting dialog of a screen's request. */
public class DialogEvents extends DialogBuilder {
    /** The buttons of a message dialog. */
    public interface DialogClickListener {
        void OnLeftButtonClick();

        void OnRightButtonClick();
    }

    private ProgressDialog waitingDialog;

    public static void showToast(Context context, CharSequence text, boolean longDuration) {
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int textRes, boolean longDuration) {
        showToast(context, context.getString(textRes), longDuration);
    }

    /** A message dialog with a left and a right button (empty texts show the default words). */
    public void showDialog(Activity activity, String title, String leftText, String rightText,
                           DialogClickListener listener, CharSequence message) {
        messageDialog(activity).title(title).leftButton(leftText).rightButton(rightText)
                .message(message).clickListener(listener).show();
    }

    /** The same, with whether back and a touch outside close it, and a modifier of the dialog (may be null). */
    public void showDialog(Activity activity, String title, String leftText, String rightText, DialogClickListener listener,
                           CharSequence message, boolean cancelable, boolean cancelOnTouchOutside, AlertDialogModifier modifier) {
        MessageDialogBuilder builder = messageDialog(activity).title(title).leftButton(leftText).rightButton(rightText)
                .message(message).clickListener(listener).cancelable(cancelable).canceledOnTouchOutside(cancelOnTouchOutside);
        if (modifier != null) {
            builder.modifier(modifier);
        }
        builder.show();
    }

    public boolean isShowing() {
        return (waitingDialog != null && waitingDialog.isShowing()) || !isDismissed();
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
        dismissDialog();
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        waitingDialog = null;
    }
}
