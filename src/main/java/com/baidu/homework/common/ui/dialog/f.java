package com.baidu.homework.common.ui.dialog;

import android.view.View;

/** Readies a view that pops up over the page (the design library's toasts) before it shows. */
public final class f {
    private f() {
    }

    /** The toast's text reads as one announcement for accessibility services. */
    public static void a(View view) {
        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }
}
