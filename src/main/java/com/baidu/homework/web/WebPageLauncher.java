package com.baidu.homework.web;

import android.content.Context;

import com.baidu.homework.router.OpenUrlHelper;

/** Opens a web address in the app's own web page (OpenUrlHelper). */
public final class WebPageLauncher {
    private WebPageLauncher() {
    }

    public static void open(Context context, String url) {
        OpenUrlHelper.openUrl(context, url);
    }
}
