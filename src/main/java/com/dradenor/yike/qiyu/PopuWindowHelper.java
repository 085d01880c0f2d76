package com.dradenor.yike.qiyu;

import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/** The bottom pop window shown over the customer-service chat (the goods-card picker). */
public class PopuWindowHelper {
    private static WeakReference<PopupWindow> bottomPopWindow;

    /** Closes the bottom pop window if one is showing. */
    public static void dissBottomPopWindow() {
        PopupWindow window = bottomPopWindow == null ? null : bottomPopWindow.get();
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        bottomPopWindow = null;
    }
}
