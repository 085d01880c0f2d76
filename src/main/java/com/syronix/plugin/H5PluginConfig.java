package com.syronix.plugin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.syronix.plugin.model.H5PluginData;
import com.syronix.widget.CacheHybridWebView;

/** One H5 plugin shown by an H5PluginController: its page, its id, and the container that holds its web view. */
public class H5PluginConfig {
    public String url;
    public int id;
    public ViewGroup webContainer;
    public CacheHybridWebView webView;
    /** The view that shows the page (its container). */
    public View contentView;
    public Activity activity;
    /** The signal that opened the page, if one did. */
    public H5PluginData lcsModel;
    /** The page has loaded; the page is up but behind the room's other views. */
    public boolean onPageFinished;
    public boolean onBackgroundShowing;

    public H5PluginConfig(String url, int id) {
        this.url = url;
        this.id = id;
    }
}
