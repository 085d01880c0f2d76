package com.baidu.homework.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

/** Builds a dialog over an activity; T is the concrete builder, so setters chain. */
public abstract class DialogBuilder<T extends DialogBuilder> {
    protected Activity activity;
    protected CharSequence title;
    protected boolean cancelable = true;
    protected boolean canceledOnTouchOutside = true;

    public T setActivity(Activity activity) {
        this.activity = activity;
        return (T) this;
    }

    public T setTitle(CharSequence title) {
        this.title = title;
        return (T) this;
    }

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    public abstract T message(CharSequence message);

    public abstract T leftButton(CharSequence text);

    public abstract T rightButton(CharSequence text);

    public abstract T clickListener(DialogUtil.ButtonClickListener listener);

    protected abstract Dialog create();

    /** Shows the dialog, or nothing (null) when there is no live activity to show it over. */
    public Dialog show() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        Dialog dialog = create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
