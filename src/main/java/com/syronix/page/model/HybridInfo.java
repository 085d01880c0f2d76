package com.syronix.page.model;

import android.net.Uri;

import java.io.Serializable;

/** What a hybrid tab page loads: its url, the web view type it asks for, its layout mode and the routes it came by. */
public class HybridInfo implements Serializable {
    public String url;
    /** The web view type (CacheHybridWebView's int constructor). */
    public int webViewOption;
    /** 1: the page lays out for a large screen. */
    public int largeScreenMode;
    /** The page's own route ("zyb:..."), and the route that opened it. */
    public String routerUrl;
    public String sourceRouter;

    /** The page of the url; its "largeScreenMode" and "sourceRouter" query parameters are read. */
    public static HybridInfo fromUrl(String url) {
        HybridInfo info = new HybridInfo();
        info.url = url;
        Uri uri = Uri.parse(url);
        try {
            info.largeScreenMode = Integer.parseInt(String.valueOf(uri.getQueryParameter("largeScreenMode")));
        } catch (NumberFormatException e) {
            info.largeScreenMode = 0;
        }
        info.sourceRouter = uri.getQueryParameter("sourceRouter");
        return info;
    }
}
