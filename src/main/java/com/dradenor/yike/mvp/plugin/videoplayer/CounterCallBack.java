package com.dradenor.yike.mvp.plugin.videoplayer;

/** A callback that PlayerProperty holds for its player; no file of this version calls one. */
public interface CounterCallBack {
}
