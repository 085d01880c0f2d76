/*
 * Extends ServiceProvider, so one implementation hands out the shared service handlers and also
 * answers a hybrid web page's needs. These needs cover app, page and session details, tokens,
 * feature and permission checks, URL building and event reporting. It also creates WebAction
 * objects by name and dispatches them. Callers can reach everything a web container uses through
 * this one object.
 */
package com.syronix.export;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;

import java.util.List;

public interface HybridWebBridge extends ServiceProvider {

    String getAppVersion();

    String getUserAgent();

    void reportEvent(String eventCode, int value, String category);

    boolean isFeatureEnabled(String featureId);

    String getSessionToken();

    String getPayToken();

    @Deprecated
    String resolveUrl(String url);

    String buildUrl(String path);

    boolean checkPermission(String permission);

    String getPageUrl();

    String getPageTitle();

    void setResultCode(int code);

    float getScale();

    boolean dispatchAction(WebAction action);

    WebAction createWebAction(String actionName);

    /**
     * The share panel's result comes back through the given HybridWebView.SharePanelCallback
     * rather than through a return value.
     */
    void showSharePanel(Activity activity, String title, String url, String content, String iconUrl, String targetPath, String resId, List<Integer> channels, HybridWebView.SharePanelCallback callback);

    String lookupString(String key);

    String getHost();

    int getStatusCode();

    long getElapsedTime();
}
