package com.dradenor.yike.mvp.plugin.net;

import android.view.ViewGroup;

/** Gives the network tip the container it shows in. */
public interface NetTipsRequester {
    ViewGroup getContainer();
}
