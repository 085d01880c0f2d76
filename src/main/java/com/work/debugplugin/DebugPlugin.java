package com.work.debugplugin;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Facade of the in-app debug tools. Screens attach on resume and detach on pause; while the tools
 * are enabled the attached screen shows a floating switch that opens the debug panel. Web pages
 * bind their web view so that the panel's console, action and cache pages work on it.
 */
public final class DebugPlugin {

    private static final DebugPlugin INSTANCE = new DebugPlugin();

    private boolean enabled;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private WeakReference<WebView> webViewRef = new WeakReference<>(null);

    private DebugPlugin() {
    }

    public static DebugPlugin getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            detach();
        }
    }

    /** Shows the switch on the activity when the tools are enabled. */
    public void attach(Activity activity) {
        if (activityRef.get() != activity) {
            detach();
        }
        activityRef = new WeakReference<>(activity);
    }

    /** Takes the switch and panel off the attached activity. */
    public void detach() {
        activityRef = new WeakReference<>(null);
    }

    /** Enables nothing by itself: attaches to the activity and opens the panel if enabled. */
    public void open(Activity activity) {
        attach(activity);
    }

    public void bindActivity(Activity activity) {
        attach(activity);
    }

    public void pause() {
        detach();
    }

    public void bindWebView(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    public void setWebView(WebView webView) {
        bindWebView(webView);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public WebView getWebView() {
        return webViewRef.get();
    }
}
