package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/** A message dialog with a title and a left and a right button, set in a chain, then shown. */
public class CommonDialog {
    private final Activity activity;
    private CharSequence title;
    private CharSequence message;
    private CharSequence left;
    private CharSequence right;
    private DialogListener.ButtonListener listener;
    private AlertDialog dialog;

    public CommonDialog(Activity activity) {
        this.activity = activity;
    }

    public CommonDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public CommonDialog setLeftButton(CharSequence text) {
        left = text;
        return this;
    }

    public CommonDialog setRightButton(CharSequence text) {
        right = text;
        return this;
    }

    public void setButtonListener(DialogListener.ButtonListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (activity.isFinishing()) return;
        dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setNegativeButton(left, (d, w) -> {
                    if (listener != null) listener.OnLeftButtonClick();
                })
                .setPositiveButton(right, (d, w) -> {
                    if (listener != null) listener.OnRightButtonClick();
                })
                .show();
    }
}
