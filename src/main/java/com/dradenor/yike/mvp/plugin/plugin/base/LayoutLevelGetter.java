package com.dradenor.yike.mvp.plugin.plugin.base;

import android.view.ViewGroup;

/** The room page's layers that plugins put their views in. */
public interface LayoutLevelGetter {
    /** The layer of the playback control bar, above the video. */
    ViewGroup getControlBar();
}
