package com.syronix.hybrid.service;

import com.syronix.preload.PreloadContainer;

import java.util.List;

/** The background preload's state, shared between its starter and HybridPreloadService. */
public final class PreloadState {
    public static volatile List<PreloadContainer.PreloadItem> items;
    public static volatile long startTime;
    public static volatile boolean running;

    private PreloadState() {
    }
}
