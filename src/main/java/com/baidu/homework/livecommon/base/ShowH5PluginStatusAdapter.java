package com.baidu.homework.livecommon.base;

/** The H5 plugin status adapter under the name the room's plugin helper (H5PluginUtil) uses. */
public class ShowH5PluginStatusAdapter extends H5PluginStatusAdapter {
}
