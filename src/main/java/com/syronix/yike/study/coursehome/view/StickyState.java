package com.syronix.yike.study.coursehome.view;

/** Which header sticks in the course home's scroll view: the current section's or the first item's. */
public enum StickyState {
    STICKY_CURRENT,
    STICKY_ITEM0
}
