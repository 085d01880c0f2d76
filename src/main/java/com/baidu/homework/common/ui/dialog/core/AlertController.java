package com.baidu.homework.common.ui.dialog.core;

import android.app.Dialog;

/** The dialog that a modifier changes. */
public class AlertController {
    public final Dialog dialog;

    public AlertController(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
