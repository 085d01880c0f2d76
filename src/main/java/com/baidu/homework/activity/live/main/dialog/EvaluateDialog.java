package com.baidu.homework.activity.live.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** The "rate the app" dialog: a message with a feedback button and a rate button. */
public class EvaluateDialog {
    private final AlertDialog dialog;

    private EvaluateDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Activity activity) {
            builder = new AlertDialog.Builder(activity);
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setLeftButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text.isEmpty() ? "意见反馈" : text, listener);
            return this;
        }

        public Builder setRightButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text.isEmpty() ? "去评分" : text, listener);
            return this;
        }

        public EvaluateDialog create() {
            return new EvaluateDialog(builder.create());
        }
    }
}
