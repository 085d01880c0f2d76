package com.baidu.homework.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * Opens a page's url inside the app: the app's activity that handles the url's scheme and path
 * (app routes and web pages) is started; an empty url or one that nothing handles opens nothing.
 */
public final class OpenUrlHelper {
    private OpenUrlHelper() {
    }

    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("OpenUrlHelper", "nothing opens " + url);
            return false;
        }
    }

    public static boolean open(Context context, String url) {
        return openUrl(context, url);
    }
}
