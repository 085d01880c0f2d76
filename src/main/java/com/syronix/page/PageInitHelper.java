package com.syronix.page;

import android.app.Activity;

/** Window set-up shared by the main pages. */
public final class PageInitHelper {
    private PageInitHelper() {
    }

    /** Prepares a page's window before its content: it draws its own background. */
    public static void init(Activity activity) {
        activity.getWindow().setBackgroundDrawable(null);
    }
}
