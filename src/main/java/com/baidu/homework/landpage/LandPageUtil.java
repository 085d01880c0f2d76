package com.baidu.homework.landpage;

import android.app.Activity;

/** Opens a page link (a web address or an approuter:// route) from a screen, through LandPageRouter. */
public final class LandPageUtil {
    private LandPageUtil() {
    }

    public static boolean open(Activity activity, String url) {
        return LandPageRouter.open(activity, url);
    }
}
