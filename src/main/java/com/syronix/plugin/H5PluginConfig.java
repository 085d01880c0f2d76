package com.syronix.plugin;

import android.view.ViewGroup;

import com.syronix.widget.CacheHybridWebView;

/** One H5 plugin shown by an H5PluginController: its page, its id, and the container that holds its web view. */
public class H5PluginConfig {
    public String url;
    public int id;
    public ViewGroup webContainer;
    public CacheHybridWebView webView;

    public H5PluginConfig(String url, int id) {
        this.url = url;
        this.id = id;
    }
}
