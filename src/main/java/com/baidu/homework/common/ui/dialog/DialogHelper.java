package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.syronix.design.dialog.DialogBuilder;

/** A dialog around a view with two buttons (the design library's view dialog). */
public class DialogHelper extends DialogBuilder {

    /** The two buttons' clicks. */
    public interface ButtonClickListener extends DialogEvents.DialogClickListener {
    }

    public Dialog showViewDialog(Activity activity, String leftText, String rightText, ButtonClickListener listener, View view) {
        return showViewDialog(activity, null, leftText, rightText, listener, view, true, true, null);
    }
}
