package com.syronix.hybrid.util;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.activity.live.web.LiveWebSupport;
import com.syronix.widget.CacheHybridWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Web views kept by key, so that a page reopened under its key takes its loaded web view back. A
 * page that holds a key's view gives it up when another page asks for that key.
 */
public final class WebViewPoolUtil {
    private static final WebViewPoolUtil INSTANCE = new WebViewPoolUtil();
    private final Map<String, CacheHybridWebView> pool = new HashMap<>();
    private final Map<String, LiveWebSupport.Listener> holders = new HashMap<>();

    private WebViewPoolUtil() {
    }

    public static WebViewPoolUtil getInstance() {
        return INSTANCE;
    }

    /** The pooled web view of the key, moved to the context, or null. */
    public CacheHybridWebView getWebView(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        LiveWebSupport.Listener holder = holders.remove(key);
        if (!pool.containsKey(key) && holder != null && holder != context) {
            holder.remove();
        }
        CacheHybridWebView webView = pool.remove(key);
        if (webView != null) {
            webView.moveTo(context);
        }
        return webView;
    }

    /** A web view that no page's key holds: the pool keeps none, so with create a new one, else null. */
    public CacheHybridWebView getWebView(Context context, boolean create) {
        return create ? new CacheHybridWebView(context) : null;
    }

    public void put(String key, CacheHybridWebView webView) {
        pool.put(key, webView);
    }

    public void setHolder(String key, LiveWebSupport.Listener holder) {
        holders.put(key, holder);
    }
}
