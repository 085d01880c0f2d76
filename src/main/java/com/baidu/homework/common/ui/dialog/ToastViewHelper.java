package com.baidu.homework.common.ui.dialog;

import android.view.View;

/** Readies a view that pops up over the page (the design library's toasts) before it shows. */
public final class ToastViewHelper {
    private ToastViewHelper() {
    }

    /** The toast's text reads as one announcement for accessibility services. */
    public static void markImportantForAccessibility(View view) {
        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }
}
