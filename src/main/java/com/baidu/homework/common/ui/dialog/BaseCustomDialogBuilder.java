package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.AlertDialogBuilder;
import com.syronix.design.dialog.DialogBuilder;

/**
 * Shared state of the design library's custom dialogs: the style, the activity, the modifiers and
 * the dialog's listeners. T is the subclass, so setters chain. The base create shows the title and
 * message with the two buttons; subclasses build their own view for their style.
 */
public abstract class BaseCustomDialogBuilder<T extends BaseCustomDialogBuilder> {
    protected final DialogBuilder dialogBuilder;
    protected final Activity activity;
    protected final int style;
    protected AlertDialogBuilder alertDialogBuilder;
    protected DialogInterface.OnCancelListener cancelListener;
    protected DialogInterface.OnDismissListener dismissListener;
    protected DialogInterface.OnKeyListener keyListener;
    protected DialogInterface.OnShowListener showListener;
    protected CharSequence title = "";
    protected CharSequence message = "";
    protected CharSequence leftButton = "";
    protected CharSequence rightButton = "";
    protected DialogEvents.DialogClickListener clickListener;

    public BaseCustomDialogBuilder(DialogBuilder dialogBuilder, Activity activity, int style) {
        this.dialogBuilder = dialogBuilder;
        this.activity = activity;
        this.style = style;
    }

    public T title(CharSequence title) {
        this.title = title;
        return (T) this;
    }

    public T message(CharSequence message) {
        this.message = message;
        return (T) this;
    }

    public T buttons(CharSequence left, CharSequence right, DialogEvents.DialogClickListener listener) {
        this.leftButton = left;
        this.rightButton = right;
        this.clickListener = listener;
        return (T) this;
    }

    public T setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return (T) this;
    }

    public T setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return (T) this;
    }

    public T setKeyListener(DialogInterface.OnKeyListener keyListener) {
        this.keyListener = keyListener;
        return (T) this;
    }

    public T setShowListener(DialogInterface.OnShowListener showListener) {
        this.showListener = showListener;
        return (T) this;
    }

    public T setModifier(AlertDialogBuilder alertDialogBuilder) {
        this.alertDialogBuilder = alertDialogBuilder;
        return (T) this;
    }

    public AlertDialog create() {
        return dialogBuilder.showDialog(activity, title, leftButton, rightButton, clickListener, null,
                cancelListener, dismissListener, message, alertDialogBuilder, true, true, keyListener,
                showListener, null);
    }
}
