package com.baidu.homework.livecommon.helper;

import android.content.Context;

import com.baidu.homework.web.WebPageLauncher;

/** Opens the live module's links. */
public final class LiveHelper {
    private LiveHelper() {
    }

    public static void openUrl(Context context, String url) {
        WebPageLauncher.open(context, url);
    }
}
