package com.syronix.page.view;

import android.view.View;

/** The page's error view: shown when a load fails, dismissed when a later load finishes. */
public class StatusViewController {
    private final View view;

    public StatusViewController(View view) {
        this.view = view;
    }

    public void show() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
