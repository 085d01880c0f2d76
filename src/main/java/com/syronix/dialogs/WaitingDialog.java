package com.syronix.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A waiting dialog: a spinner and a line of text, shown while a request runs. */
public class WaitingDialog extends Dialog {
    private WaitingDialog(Activity activity) {
        super(activity);
    }

    /** Shows one over the page and returns it. */
    public static WaitingDialog show(Activity activity, String text, boolean cancelable) {
        WaitingDialog dialog = new WaitingDialog(activity);
        LinearLayout row = new LinearLayout(activity);
        row.setPadding(40, 40, 40, 40);
        row.addView(new ProgressBar(activity));
        TextView label = new TextView(activity);
        label.setText(text);
        row.addView(label);
        dialog.setContentView(row);
        dialog.setCancelable(cancelable);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /** Shows one that can't be cancelled. */
    public static WaitingDialog show(Activity activity, String message) {
        return show(activity, message, false);
    }
}
