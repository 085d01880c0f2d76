package com.syronix.player.option;

/** Stand-in for the maker's player SDK (not served): how the picture fits its view. */
public enum ScaleMode {
    SCALE_TO_FIT
}
