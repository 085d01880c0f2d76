package com.baidu.homework.livecommon.base;

import com.syronix.plugin.H5PluginConfig;

/** What becomes of the H5 plugin pages an H5PluginController shows; each step does nothing unless overridden. */
public class H5PluginStatusAdapter {
    /** The page's container is up. */
    public void onShowing(H5PluginConfig pluginConfig) {
    }

    /** The page has loaded. */
    public void onShowSuccess(H5PluginConfig pluginConfig) {
    }

    /** The page failed to load. */
    public void onShowError(H5PluginConfig pluginConfig, String webViewName, String url, String desp, int webviewNum) {
    }

    /** The signal named no page to show. */
    public void onErrorBeforeShow(String url, String desp) {
    }
}
