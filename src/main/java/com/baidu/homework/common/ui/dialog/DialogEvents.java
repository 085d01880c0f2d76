package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.base.KeyValuePair;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.DialogModifier;
import com.dradenor.yayaxiezi.R;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import com.baidu.homework.common.ui.dialog.core.AlertDialogModifier;
import com.syronix.design.dialog.DialogBuilder;

/** The app's toasts, message dialogs and the waiting dialog of a screen's request. */
public class DialogEvents extends DialogBuilder {
    /** The buttons of a message dialog. */
    public interface DialogClickListener extends DialogUtil.ButtonClickListener {
        void OnLeftButtonClick();

        void OnRightButtonClick();
    }

    /** A list dialog's row tap, with the row's key. */
    public interface ItemClickListener {
        void onItemClick(int key);
    }

    /** The same tap under the name the profile editor uses. */
    public interface OnItemClickListener extends ItemClickListener {
    }

    private ProgressDialog waitingDialog;

    /**
     * A dialog of the caller's view with a title and two buttons; the buttons don't close it (the
     * listener does, through dismissViewDialog or dismissDialog).
     */
    public void showViewDialog(Activity activity, String title, String leftText, String rightText,
                               DialogClickListener listener, View view) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(activity).inflate(R.layout.iknow_alert_dialog, null);
        ((TextView) root.findViewById(R.id.iknow_alert_dialog_title)).setText(title);
        root.findViewById(R.id.iknow_alert_dialog_content_message).setVisibility(View.GONE);
        FrameLayout content = root.findViewById(R.id.iknow_alert_dialog_custom_content);
        content.addView(view);
        content.setVisibility(View.VISIBLE);
        TextView left = root.findViewById(R.id.iknow_alert_dialog_button1);
        TextView right = root.findViewById(R.id.iknow_alert_dialog_button2);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(v -> listener.OnLeftButtonClick());
        right.setOnClickListener(v -> listener.OnRightButtonClick());
        dialog.setContentView(root);
        showAsDialog(dialog);
    }

    public void dismissViewDialog() {
        dismissDialog();
    }

    /**
     * A titled list of labels; a tap hands the row's key to the listener and leaves the dialog open
     * (the listener closes it). Rows show an arrow unless the modifier turns list navigation off.
     */
    public void showListDialog(Activity activity, String title, List<? extends KeyValuePair<Integer, String>> items,
                               ItemClickListener listener, DialogInterface.OnCancelListener onCancel, DialogModifier modifier) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setPadding(padding, padding, padding, padding);
        list.addView(titleView);
        boolean navigate = modifier == null || modifier.isListNavigate();
        for (final KeyValuePair<Integer, String> item : items) {
            TextView row = new TextView(activity);
            row.setText(navigate ? item.getValue() + "  >" : item.getValue());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> listener.onItemClick(item.getKey()));
            list.addView(row);
        }
        dialog.setContentView(list);
        dialog.setOnCancelListener(onCancel);
        if (modifier != null) {
            modifier.modify(new AlertController(dialog), list);
        }
        showAsDialog(dialog);
    }

    public void showWaitingDialog(Activity activity, String message, DialogInterface.OnCancelListener onCancel) {
        showWaitingDialog(activity, null, message, loadingCancelable, false, onCancel);
    }

    private boolean loadingCancelable = true;

    /** Whether the back key closes the waiting dialog. */
    public void setCancelable(boolean cancelable) {
        loadingCancelable = cancelable;
    }

    public void dismissLoading() {
        dismissWaitingDialog();
    }

    public void showLoadingDialog(Activity activity, String message, DialogInterface.OnCancelListener onCancel) {
        showWaitingDialog(activity, message, onCancel);
    }

    public static void showToast(Context context, CharSequence text, boolean longDuration) {
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** A toast for duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void showToast(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, int textRes, boolean longDuration) {
        showToast(context, context.getString(textRes), longDuration);
    }

    /** A message dialog over the activity, built by the caller. */
    public com.baidu.homework.common.ui.dialog.MessageDialogBuilder builder(Activity activity) {
        return new com.baidu.homework.common.ui.dialog.MessageDialogBuilder(activity);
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

    /** A message over the app, as a toast when no screen is at hand. */
    public static void show(String message) {
        showMessage(message);
    }

    /** The waiting dialog with a message; the back key closes it unless setCancelable(false). */
    public void show(Activity activity, String message) {
        showWaitingDialog(activity, null, message, loadingCancelable, false, null);
    }

    public void show(Activity activity, String message, boolean cancelable) {
        showWaitingDialog(activity, null, message, cancelable, false, null);
    }

    /** A message dialog with no title. */
    public void showDialog(Activity activity, String leftText, String rightText, DialogClickListener listener, CharSequence message) {
        showDialog(activity, null, leftText, rightText, listener, message);
    }

    /** The same as the nine-argument form; the view modifier restyles nothing the dialog shows. */
    public void showDialog(Activity activity, String title, String leftText, String rightText, DialogClickListener listener,
                           CharSequence message, boolean cancelable, boolean cancelOnTouchOutside, AlertDialogModifier modifier,
                           com.baidu.homework.common.ui.dialog.core.DialogModifier viewModifier) {
        showDialog(activity, title, leftText, rightText, listener, message, cancelable, cancelOnTouchOutside, modifier);
    }

    public boolean isShowing() {
        return (waitingDialog != null && waitingDialog.isShowing()) || !isDismissed();
    }

    /** A message the user closes with 确定. */
    public static void showMessage(Context context, CharSequence message, boolean cancelable) {
        new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(R.string.confirm, null).show();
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
