package com.syronix.design.dialog.template.callback;

import android.view.View;

/** Clicks of a SlideBottomListView: a row (by position) or the cancel row. */
public interface SlideBottomListCallBack {
    void onItemClick(View v, int position);

    void onCancel();
}
