package com.baidu.homework.activity.web.actions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Pages' calls into the bridge, and what the bridge answers the page. */
abstract class BridgeTestBase {
    Activity activity;
    CacheHybridWebView webView;

    CacheHybridWebView newPage() {
        return newPage(Activity.class);
    }

    CacheHybridWebView newPage(Class<? extends Activity> host) {
        activity = Robolectric.buildActivity(host).setup().get();
        webView = new CacheHybridWebView(activity);
        activity.addContentView(webView, new ViewGroup.LayoutParams(-1, -1));
        return webView;
    }

    /** What the page's window.HybridBridge.callNative(action, params, "cb") does. */
    void call(String action, String params) {
        webView.handleAction(action, params, "cb");
        ShadowLooper.idleMainLooper();
    }

    /** The result handed to window.cb, or null when the page got no answer. */
    JSONObject answer() throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        String head = "window.cb(";
        if (url == null || !url.contains(head)) {
            return null;
        }
        String body = url.substring(url.indexOf(head) + head.length(), url.lastIndexOf(")}void(0);"));
        return new JSONObject(body);
    }
}
