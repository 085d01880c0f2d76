package com.dradenor.yike.mvp.plugin.ad;

import android.view.ViewGroup;

/** The room's brand ad: the layer it shows on, and who is told once an ad has played. */
public interface ADRequest {
    ViewGroup getParentView();

    void played(String url);
}
