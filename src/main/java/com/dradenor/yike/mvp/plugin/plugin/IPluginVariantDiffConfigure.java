package com.dradenor.yike.mvp.plugin.plugin;

/** What a room variant (half body, mixed, ...) configures for a shared plugin or service: the variant's own views and sizes. */
public interface IPluginVariantDiffConfigure {
}
