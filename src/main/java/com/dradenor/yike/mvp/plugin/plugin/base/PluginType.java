package com.dradenor.yike.mvp.plugin.plugin.base;

/** The room a plugin runs in: the live lesson or the math live room. */
public enum PluginType {
    LIVE_LESSON,
    MATH_LIVE
}
