package com.baidu.homework.common.ui.dialog;

import android.view.View;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;

/** Builds a dialog that shows one view of the caller's (DialogManager.viewDialog gives one). */
public abstract class ViewDialogBuilder {
    public abstract ViewDialogBuilder view(View view);

    /** Shows the dialog; null when the activity is gone. */
    public abstract AlertDialog show();
}
