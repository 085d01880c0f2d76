package com.baidu.homework.livecommon.baseroom.data.error;

import android.app.Activity;
import android.app.AlertDialog;

/** A dialog telling why entering the room failed, with the error code and time. */
public class ErrorHintDialog {
    private final Activity activity;
    private String message = "";

    public ErrorHintDialog(Activity activity) {
        this.activity = activity;
    }

    public ErrorHintDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("加载失败")
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .create();
        dialog.show();
    }
}
