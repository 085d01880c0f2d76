package com.dradenor.yike.mvp.plugin.plugin.base;

/** The common type of what a room plugin asks its service to do (the plugin's requester). */
public interface BaseRequester {
}
