package com.baidu.homework.livecommon.base;

/** The H5 plugin status adapter under the name the playback test uses. */
public class ShowH5PluginStatusListener extends H5PluginStatusAdapter {
}
