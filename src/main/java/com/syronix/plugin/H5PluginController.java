package com.syronix.plugin;

import android.content.Context;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;

/** The H5 plugins of a page: their web views follow the page's lifecycle. */
public class H5PluginController {
    private final Context context;
    private final boolean errorPageEnabled;
    private final List<WebView> plugins = new ArrayList<>();

    public H5PluginController(Context context, boolean errorPageEnabled) {
        this.context = context;
        this.errorPageEnabled = errorPageEnabled;
    }

    public boolean isErrorPageEnabled() {
        return errorPageEnabled;
    }

    /** Registers an H5 plugin's web view to follow the page's lifecycle. */
    public void addPlugin(WebView webView) {
        plugins.add(webView);
    }

    public void onStart() {
    }

    public void onResume(boolean fromHomeKey) {
        for (WebView view : plugins) {
            view.onResume();
        }
    }

    public void onPause(boolean fromHomeKey) {
        for (WebView view : plugins) {
            view.onPause();
        }
    }

    public void onStop(boolean fromHomeKey) {
    }

    public void onDestroy() {
        for (WebView view : plugins) {
            view.destroy();
        }
        plugins.clear();
    }

    public void release() {
        plugins.clear();
    }
}
