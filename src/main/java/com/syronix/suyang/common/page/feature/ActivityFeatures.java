package com.syronix.suyang.common.page.feature;

/** What a suyang page tells about itself: whether it lays out under the system bars, and its page id. */
public interface ActivityFeatures {
    boolean isImmersivePage();

    int getPageId();
}
