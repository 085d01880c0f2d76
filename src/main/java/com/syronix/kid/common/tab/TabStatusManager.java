package com.syronix.kid.common.tab;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/** The bottom tabs' status badges (a text over a tab, hidden when empty). */
public class TabStatusManager {
    private static WeakReference<Activity> host;

    public static class TabStatus {
        public int index;
        public String text;
    }

    public static void init(Activity activity) {
        host = new WeakReference<>(activity);
    }

    public static void bindStatus(TabStatus status, TextView view) {
        if (view == null) {
            return;
        }
        view.setText(status.text);
        view.setVisibility(TextUtils.isEmpty(status.text) ? View.GONE : View.VISIBLE);
    }
}
