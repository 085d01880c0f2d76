package com.syronix.yike.study.coursehome.view;

/** Gives the scroll position that brings the current section under the header, -1 when there is none. */
public interface ScrollOffsetProvider {
    int getScrollOffset();
}
