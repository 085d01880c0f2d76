package com.syronix.airclass.live.plugin.base;

/** The view side of a class-room plugin. */
public interface BaseLiveView {
}
