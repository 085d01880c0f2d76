package com.baidu.homework.landpage;

import android.app.Activity;

/** Opens a landing link (app route or web page). */
public final class LandPageController {
    private LandPageController() {
    }

    public static boolean startActivity(Activity activity, String url) {
        return LandPageRouter.open(activity, url);
    }
}
