package com.baidu.homework.landpage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.router.PageRouteTable;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/**
 * Opens a deep link (approuter://...): LandPageRoute names its route service or its native page. A
 * web address opens in the app's web page (the page of "/app/live/web").
 * The service comes from the app's ServiceLocator; a route whose service or page the build doesn't
 * hold is reported as unknown.
 */
public class LandPageRouter {
    private static final String TAG = "LandPageRouter";
    static final String WEB_PAGE = "/app/live/web";

    /** Whether the link was handed to a screen or a route service. */
    public static boolean open(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return openPage(activity, Uri.parse(WEB_PAGE).buildUpon().appendQueryParameter("url", url).build());
        }
        LandPageRoute route = LandPageRoute.tryFindLandPageByScheme(url);
        if (route == LandPageRoute.NONE) {
            Log.w(TAG, "unknown route: " + url);
            return false;
        }
        Class<? extends AbsRouteServiceProvider> serviceClass = route.getServiceClazz();
        if (serviceClass != null) {
            AbsRouteServiceProvider service = ServiceLocator.getInstance().getService(serviceClass);
            if (service == null) {
                Log.w(TAG, "unknown route service " + serviceClass.getName() + " for " + url
                        + (route.getErrMsg() == null ? "" : ": " + route.getErrMsg()));
                return false;
            }
            service.init(activity.getApplicationContext());
            service.invokeService(activity, Uri.parse(url));
            return true;
        }
        return openPage(activity, LandPageRoute.formatUri(url, route.getPackagePath()));
    }

    private static boolean openPage(Activity activity, Uri page) {
        Class<? extends Activity> target = PageRouteTable.findPage(page);
        if (target == null) {
            Log.w(TAG, "unknown page: " + page);
            return false;
        }
        activity.startActivity(new Intent(activity, target).setData(page));
        return true;
    }
}
