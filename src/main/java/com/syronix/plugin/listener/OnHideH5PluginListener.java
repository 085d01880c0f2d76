package com.syronix.plugin.listener;

import com.syronix.plugin.H5PluginConfig;

/** Told when an H5 plugin page has been taken off. */
public interface OnHideH5PluginListener {
    void onHided(H5PluginConfig pluginConfig);
}
