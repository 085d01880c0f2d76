package com.baidu.homework.livecommon.screen.adapt;

/** A page laid out for a design size: its design width (or height) in dp. */
public interface ScreenAdapt {
    int getSizeInDp();

    boolean isBaseOnWidth();
}
