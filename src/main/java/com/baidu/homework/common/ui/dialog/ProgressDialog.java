package com.baidu.homework.common.ui.dialog;

import android.content.Context;

/** The app's progress dialog. */
public class ProgressDialog extends android.app.ProgressDialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
