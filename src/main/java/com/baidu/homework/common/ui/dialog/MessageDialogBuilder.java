package com.baidu.homework.common.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;

/** A message dialog with a left (negative) and a right (positive) button. */
public class MessageDialogBuilder extends DialogBuilder<MessageDialogBuilder> {
    private CharSequence message;
    private CharSequence leftButtonText;
    private CharSequence rightButtonText;
    private ShareCallback callback;

    public MessageDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public MessageDialogBuilder setLeftButtonText(CharSequence text) {
        this.leftButtonText = text;
        return this;
    }

    public MessageDialogBuilder setRightButtonText(CharSequence text) {
        this.rightButtonText = text;
        return this;
    }

    public MessageDialogBuilder setButtonClickListener(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Dialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        if (leftButtonText != null) {
            builder.setNegativeButton(leftButtonText, (dialog, which) -> {
                if (callback != null) {
                    callback.OnLeftButtonClick();
                }
            });
        }
        if (rightButtonText != null) {
            builder.setPositiveButton(rightButtonText, (dialog, which) -> {
                if (callback != null) {
                    callback.OnRightButtonClick();
                }
            });
        }
        return builder.create();
    }

    /** The buttons' clicks; the dialog closes after either. */
    public interface ShareCallback {
        void OnLeftButtonClick();

        void OnRightButtonClick();
    }
}
