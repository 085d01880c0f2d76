package com.baidu.homework.livecommon.helper;

import android.content.Context;

/** Opens a live page's url in the app (web pages and app routes alike). */
public final class LiveUrlHelper {
    private LiveUrlHelper() {
    }

    public static void open(Context context, String url) {
        LiveHelper.openUrl(context, url);
    }
}
