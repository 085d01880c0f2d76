package com.syronix.airclass.live.plugin.base;

/**
 * The common type of the class-room plugins' APIs (mic, logout ...). Callers call nothing on it.
 */
public interface LivePlugin {
}
