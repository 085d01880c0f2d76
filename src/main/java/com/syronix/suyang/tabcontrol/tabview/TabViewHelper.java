package com.syronix.suyang.tabcontrol.tabview;

import android.app.Activity;
import android.view.View;
import android.widget.TabWidget;

/** Lets the tab bar's items replay their press feedback: each tab item dims while pressed. */
public final class TabViewHelper {
    private TabViewHelper() {
    }

    public static void attach(Activity activity) {
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getChildTabViewAt(i).setOnTouchListener((View v, android.view.MotionEvent e) -> {
                int action = e.getActionMasked();
                if (action == android.view.MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.6f);
                } else if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                return false;
            });
        }
    }
}
