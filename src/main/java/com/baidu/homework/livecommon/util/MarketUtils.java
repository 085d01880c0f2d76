package com.baidu.homework.livecommon.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the app's page in the app store. */
public final class MarketUtils {
    private MarketUtils() {
    }

    public static void openMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
