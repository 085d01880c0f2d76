package com.syronix.suyang.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.landpage.LandPageRouter;
import com.syronix.suyang.AppLog;

import org.json.JSONObject;

/**
 * Opens what a tapped push message points at: the url of its body (or of its extra fields) through
 * the app's link router; a message with no link, or one the router doesn't know, opens the app.
 */
public final class MessageRouter {
    private static final String TAG = "MessageRouter";

    private MessageRouter() {
    }

    public static void route(Activity activity, String body) {
        String url = "";
        try {
            JSONObject message = new JSONObject(body);
            JSONObject content = message.optJSONObject("body");
            url = content == null ? "" : content.optString("url");
            if (TextUtils.isEmpty(url) && message.optJSONObject("extra") != null) {
                url = message.optJSONObject("extra").optString("url");
            }
        } catch (Exception e) {
            AppLog.log(TAG, "unreadable message: " + body);
        }
        if (!LandPageRouter.open(activity, url)) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (launch != null) {
                activity.startActivity(launch);
            }
        }
    }
}
