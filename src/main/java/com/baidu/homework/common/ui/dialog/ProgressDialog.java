package com.baidu.homework.common.ui.dialog;

import android.content.Context;

/** The app's progress dialog; m__g sets its style (0: a spinner, 1: a bar). */
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
    }

    public void m__g(int style) {
        setProgressStyle(style);
    }
}
