package com.syronix.plugin.listener;

/** Handed to an H5PluginController by the room's plugin helper for the lecture area; no caller asks it anything. */
public interface IGetLectureAreaListener {
}
