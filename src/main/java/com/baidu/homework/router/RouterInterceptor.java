package com.baidu.homework.router;

/** The app's check of the export SDK's page routes: an approuter:// link is the app's own route. */
public class RouterInterceptor {
    public boolean intercept(String url) {
        return url != null && url.startsWith("approuter://");
    }
}
