package com.syronix.yike.study.write.view;

/** Which header sticks in the course switcher page's scroll view: the current section's or the banner. */
public enum StickyState {
    STICKY_CURRENT,
    STICKY_ITEM0
}
