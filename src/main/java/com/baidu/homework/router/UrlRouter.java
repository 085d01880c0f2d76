package com.baidu.homework.router;

import android.content.Context;

/** Opens a url in the app; the same as OpenUrlHelper.open. */
public final class UrlRouter {
    private UrlRouter() {
    }

    public static boolean open(Context context, String url) {
        return OpenUrlHelper.openUrl(context, url);
    }
}
