package com.dradenor.yike.mvp.plugin.plugin.base;

/** The room a plugin runs in: the live class or its playback. */
public enum PluginType {
    LIVE,
    PLAYBACK
}
