package com.syronix.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

/** A dialog with one line of text that shows while a request is out; it can't be cancelled. */
public class WaitingDialog extends Dialog {
    private WaitingDialog(Activity activity) {
        super(activity);
    }

    public static WaitingDialog show(Activity activity, String message) {
        WaitingDialog dialog = new WaitingDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView text = new TextView(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(message);
        dialog.setContentView(text);
        dialog.setCancelable(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
