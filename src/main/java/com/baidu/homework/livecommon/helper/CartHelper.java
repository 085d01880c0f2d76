package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import com.baidu.homework.activity.user.livecommon.stat.LiveStatistics;
import com.baidu.homework.landpage.LandPageLauncher;
import com.baidu.homework.livecommon.LiveApp;

/** Opens the course cart page, with where the user came from. */
public final class CartHelper {
    private CartHelper() {
    }

    public static void openCart(Activity activity, String cartUrl, String fr, String lastfrom, String source) {
        String url = cartUrl == null || cartUrl.isEmpty() ? LiveApp.buildUrl("/goods/na/course/cartlist") : cartUrl;
        LandPageLauncher.open(activity, LiveStatistics.appendSourceParams(url, "", fr, "", lastfrom, source));
    }
}
