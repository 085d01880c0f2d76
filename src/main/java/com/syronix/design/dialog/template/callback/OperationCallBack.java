package com.syronix.design.dialog.template.callback;

import android.view.View;

/** The operation dialog's taps: its content, and its close button. */
public interface OperationCallBack {
    void onContentClick(View v);

    void onCloseClick(View v);
}
