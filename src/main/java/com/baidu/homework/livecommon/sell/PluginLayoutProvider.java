package com.baidu.homework.livecommon.sell;

import android.view.ViewGroup;

/** Where the sell bubble's entry and its recommendation panel go, and whether the control bar shows. */
public interface PluginLayoutProvider {
    ViewGroup getRecommendParentView();

    ViewGroup getBubbleParentView();

    boolean isControlbarShowing();
}
