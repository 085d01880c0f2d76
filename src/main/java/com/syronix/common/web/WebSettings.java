package com.syronix.common.web;

import android.content.Context;

/** The web engine's settings helpers: the default user agent. */
public final class WebSettings {
    private WebSettings() {
    }

    public static String getDefaultUserAgent(Context context) {
        return android.webkit.WebSettings.getDefaultUserAgent(context);
    }
}
