package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.homework.base.AppContext;

/** The app's dialogs: a message dialog with up to two buttons, and short toasts. */
public class DialogUtil {

    private android.app.ProgressDialog waitingDialog;

    public void showWaitingDialog(Activity activity, String message) {
        showWaitingDialog(activity, message, false);
    }

    public void showWaitingDialog(Activity activity, String message, boolean cancelable) {
        dismissWaitingDialog();
        waitingDialog = android.app.ProgressDialog.show(activity, null, message, true, cancelable);
    }

    public void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        waitingDialog = null;
    }

    /** A message dialog with the buttons given (a null or empty text hides one), kept as this util's dialog. */
    public void showDialog(Activity activity, String title, String leftText, String rightText, ButtonClickListener listener,
                           CharSequence message, boolean cancelable, boolean canceledOnTouchOutside,
                           android.content.DialogInterface.OnCancelListener onCancel) {
        android.app.Dialog shown = messageDialog(activity).title(title).message(message)
                .leftButton(android.text.TextUtils.isEmpty(leftText) ? null : leftText)
                .rightButton(android.text.TextUtils.isEmpty(rightText) ? null : rightText)
                .cancelable(cancelable).canceledOnTouchOutside(canceledOnTouchOutside).clickListener(listener).show();
        if (shown != null) {
            shown.setOnCancelListener(onCancel);
        }
    }

    public interface OnListItemClickListener {
        void onItemClick(int position);
    }

    /** A dialog listing the items (with a title and buttons where given); a tap on an item tells the listener. */
    public void showListDialog(Activity activity, CharSequence title, CharSequence leftText, CharSequence rightText,
                               java.util.List<String> items, OnListItemClickListener listener) {
        dismissDialog();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity).setTitle(title)
                .setItems(items.toArray(new CharSequence[0]), (d, which) -> listener.onItemClick(which));
        if (leftText != null) {
            builder.setNegativeButton(leftText, null);
        }
        if (rightText != null) {
            builder.setPositiveButton(rightText, null);
        }
        dialog = builder.show();
    }

    public interface ButtonClickListener {
        void OnLeftButtonClick();

        void OnRightButtonClick();
    }

    private android.app.Dialog dialog;

    public MessageDialogBuilder messageDialog(Activity activity) {
        MessageDialogBuilder builder = new MessageDialogBuilder(activity);
        builder.owner = this;
        return builder;
    }

    void setDialog(android.app.Dialog dialog) {
        this.dialog = dialog;
    }

    /** Closes the dialog that this DialogUtil showed last, if it still shows. */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static void showToast(CharSequence text) {
        Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
