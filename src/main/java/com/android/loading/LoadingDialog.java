package com.android.loading;

import android.app.Dialog;
import android.content.Context;

/** A dialog shown while something loads. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
