package com.syronix.design.dialog.template.callback;

import android.view.View;

/** Clicks of a SlideCustomListView: a row (by position, its check toggled first) or the confirm button. */
public interface SlideCustomListCallBack {
    void onItemClick(View v, int position);

    void onConfirm(View v);
}
