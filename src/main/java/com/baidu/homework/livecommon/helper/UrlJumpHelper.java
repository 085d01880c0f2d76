package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.content.Context;
import com.baidu.homework.landpage.LandPageLauncher;

/** Opens a link from a page: app routes and web pages in the app. */
public final class UrlJumpHelper {
    private UrlJumpHelper() {
    }

    public static void jumpUrl(Context context, String url) {
        if (context instanceof Activity) {
            LandPageLauncher.open((Activity) context, url);
        } else {
            LiveHelper.openUrl(context, url);
        }
    }
}
