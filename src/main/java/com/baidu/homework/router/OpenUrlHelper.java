package com.baidu.homework.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.landpage.LandPageRoute;
import com.baidu.homework.landpage.LandPageRouter;

/**
 * Opens a page's url inside the app: the app's activity that handles the url's scheme and path
 * (app routes and web pages) is started; from a screen, web addresses and app deep links
 * (approuter://) go to LandPageRouter, from the application through ARouter's route (ARouterRoutes).
 * An empty url or one that nothing handles opens nothing.
 */
public final class OpenUrlHelper {
    private OpenUrlHelper() {
    }

    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (context instanceof Activity && (url.startsWith("http://") || url.startsWith("https://")
                || LandPageRoute.isSupportAppRouterScheme(url))) {
            return LandPageRouter.open((Activity) context, url);
        }
        if (LandPageRoute.isSupportAppRouterScheme(url)) { // from the application
            ARouter.getInstance().build(Uri.parse(url)).navigation(context); // its route opens LandPageRouter
            return true;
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

    /** Opened from a page's call; the page that opens answers the caller itself, if at all. */
    public static boolean openUrl(Activity activity, String url, HybridWebView.ReturnCallback callback) {
        return openUrl(activity, url);
    }

    public static boolean open(Context context, String url) {
        return openUrl(context, url);
    }
}
