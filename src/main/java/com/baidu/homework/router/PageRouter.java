package com.baidu.homework.router;

import android.app.Activity;
import com.baidu.homework.landpage.LandPageLauncher;

/** Opens an app route or a web page from a page's link. */
public final class PageRouter {
    private PageRouter() {
    }

    public static boolean openUrl(Activity activity, String url) {
        return LandPageLauncher.open(activity, url);
    }

    public static boolean jumpUrl(Activity activity, String url) {
        return LandPageLauncher.open(activity, url);
    }
}
