package com.syronix.design.dialog.template.callback;

import android.view.View;

/** The head-image dialog's taps: the head image, and the cancel button. */
public interface HeadImageCallBack {
    void onHeadClick(View v);

    void onCancelClick(View v);
}
