package com.baidu.homework.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.landpage.LandPageRoute;
import com.baidu.homework.landpage.LandPageRouter;

/**
 * The app's page router: a deep link (approuter://...) goes to LandPageRouter, an app page path to
 * its page in PageRouteTable. Anything else is reported as unknown.
 */
public class Router {
    private static final String TAG = "Router";
    private static final Router INSTANCE = new Router();

    public static Router getInstance() {
        return INSTANCE;
    }

    public Builder build(String url) {
        return new Builder(url);
    }

    public static final class Builder {
        private final String url;

        Builder(String url) {
            this.url = url;
        }

        /** Opens the target; a requestCode of 0 or more starts a page for its result. */
        public boolean navigate(Activity activity, int requestCode) {
            if (activity == null || TextUtils.isEmpty(url)) {
                return false;
            }
            if (LandPageRoute.isSupportAppRouterScheme(url)) {
                return LandPageRouter.open(activity, url);
            }
            Uri uri = Uri.parse(url);
            Class<? extends Activity> page = PageRouteTable.findPage(uri);
            if (page == null) {
                Log.w(TAG, "unknown page: " + url);
                return false;
            }
            Intent intent = new Intent(activity, page).setData(uri);
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        }
    }
}
