package com.syronix.suyang.common.util;

import android.app.Activity;

import com.baidu.homework.landpage.LandPageRouter;

/** Opens a url typed or scanned on the debug page: an app route on its page, a web address in the app's web page. */
public final class UrlJumper {
    private UrlJumper() {
    }

    public static boolean open(Activity activity, String url) {
        return LandPageRouter.open(activity, url);
    }
}
